package com.pangu.service;

/**
 * Marks the object whose public methods are the request entries: a request named "homeInformation"
 * runs the method homeInformation with the request's arguments.
 */
public interface BusinessService {
}
