package com.pangu.bean;

import java.io.Serializable;

/**
 * A bean kept by id in the caches and passed between screens.
 */
public interface IInfo extends Serializable {

    String getId();

    void setId(String id);
}
