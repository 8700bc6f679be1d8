package com.misalia.app.remote.api.model;

/**
 * An application of the catalog as the application model takes it when its basic information was
 * read or saved (the catalog's {@code ApplicationEntry} is one).
 */
public interface ApplicationRecord extends java.io.Serializable {
}
