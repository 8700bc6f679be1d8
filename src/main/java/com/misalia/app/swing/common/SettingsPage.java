package com.misalia.app.swing.common;

/**
 * A group of settings pages that a settings module adds to the dialog (a {@link SettingsPanel}).
 */
public interface SettingsPage extends SettingsPanel {
}
