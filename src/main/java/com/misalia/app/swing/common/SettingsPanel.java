package com.misalia.app.swing.common;

/**
 * A {@link SettingsGroup} as the settings modules bind them.
 */
public interface SettingsPanel extends SettingsGroup {
}
