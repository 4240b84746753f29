package com.pangu.bean;

/**
 * The device description the application hands out; the app reads nothing from it yet.
 */
public class DeviceConfig {
}
