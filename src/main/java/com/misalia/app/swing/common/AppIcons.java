package com.misalia.app.swing.common;

import javax.swing.ImageIcon;

/**
 * The icon of the contributor programs' windows.
 */
public final class AppIcons {

    public static final ImageIcon appIcon = Icons.PLACE_CONTRIBUTOR_ICON;

    private AppIcons() {
    }
}
