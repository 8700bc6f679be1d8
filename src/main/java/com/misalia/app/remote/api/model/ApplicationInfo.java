package com.misalia.app.remote.api.model;

/**
 * What a client model knows of the application open in it (its metadata).
 */
public interface ApplicationInfo extends java.io.Serializable {
}
