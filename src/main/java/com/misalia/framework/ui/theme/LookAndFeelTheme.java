package com.misalia.framework.ui.theme;

import javax.swing.LookAndFeel;

/**
 * A look-and-feel theme of the client programs, found by its key (its id); the programs' themes
 * ({@code com.misalia.app.swing.theme.Theme}) are such themes.
 */
public interface LookAndFeelTheme extends com.misalia.framework.laf.theme.Theme {

    /** The theme's id. */
    @Override
    String getId();

    /** The key that the theme is found by: its id. */
    default String getKey() {
        return getId();
    }

    /** The theme's name as shown to the user. */
    @Override
    String getDisplayName();

    /** Makes the theme's look and feel. */
    LookAndFeel createLookAndFeel();
}
