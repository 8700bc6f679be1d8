package com.misalia.app.common.model;

/**
 * An import that a document's menu runs, by its name (which is also its log file's name).
 */
public interface ImportJob {

    String getName();
}
