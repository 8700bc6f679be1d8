package com.misalia.app.data.model.project;

import java.io.Serializable;

/**
 * An application as the form list editors work on it.
 */
public interface Project extends Serializable {
}
