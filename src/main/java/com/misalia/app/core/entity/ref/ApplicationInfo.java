package com.misalia.app.core.entity.ref;

/**
 * A reference to the application that a contributor's process panel works in (the application
 * open in its model).
 */
public interface ApplicationInfo extends java.io.Serializable {
}
