package com.misalia.app.swing.theme;

import javax.swing.LookAndFeel;

/**
 * Represents a UI theme.
 */
public interface Theme extends com.misalia.framework.ui.theme.LookAndFeelTheme {

    /**
     * Gets the theme id.
     *
     * @return the theme id
     */
    String getId();

    /**
     * Gets the theme display name.
     *
     * @return the theme display name
     */
    String getDisplayName();

    /**
     * Creates a LookAndFeel.
     *
     * @return a created LookAndFeel
     */
    LookAndFeel createLookAndFeel();
}
