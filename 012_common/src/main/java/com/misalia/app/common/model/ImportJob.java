package com.misalia.app.common.model;

/**
 * An import that a document's menu runs, by its name (which names its log file).
 */
public interface ImportJob {

    String getName();
}
