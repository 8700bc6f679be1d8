package com.misalia.app.model.core.project;

/**
 * What a request that creates or restores an application answers: the application.
 */
public interface ProjectData {

    /** The application created or restored. */
    Project getProject();
}
