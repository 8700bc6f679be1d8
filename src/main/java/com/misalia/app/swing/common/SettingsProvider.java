package com.misalia.app.swing.common;

/**
 * A provider of settings pages that a settings module adds to the dialog (a {@link SettingsPanel}).
 */
public interface SettingsProvider extends SettingsPanel {
}
