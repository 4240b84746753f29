package com.pangu.model;

/**
 * Base of the app's registry of marks.
 */
public abstract class BaseModelRegistry {

    public abstract void onReset();
}
