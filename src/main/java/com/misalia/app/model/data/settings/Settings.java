package com.misalia.app.model.data.settings;

/**
 * The settings that a settings dialog edits (the execution notice's).
 */
public interface Settings {
}
