package com.misalia.app.model.core.project;

/**
 * An application as the Manager opens it.
 */
public interface OpenedProject extends Project {
}
