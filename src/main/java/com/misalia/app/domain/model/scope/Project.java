package com.misalia.app.domain.model.scope;

/**
 * The project that a picker's options are loaded for (a
 * {@link com.misalia.app.data.model.project.Project}).
 */
public interface Project extends com.misalia.app.data.model.project.Project {
}
