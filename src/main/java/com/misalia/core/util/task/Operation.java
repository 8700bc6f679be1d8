package com.misalia.core.util.task;

/**
 * A piece of work that a screen's action starts and that runs on by itself (a paste read in the
 * background).
 */
public interface Operation {

    void start();
}
