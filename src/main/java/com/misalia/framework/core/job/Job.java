package com.misalia.framework.core.job;

/**
 * Work that runs once it is started (a model's action that runs in the background).
 */
public interface Job {

    void start();
}
