package com.misalia.app.swing.docdesign;

import javax.swing.Icon;

/**
 * The icons of the design dialogs' buttons, as the XML and form dialogs use them (see {@link
 * DocDesignIcons}).
 */
final class Icons {

    /** The icon of a dialog's exit button. */
    static final Icon EXIT = DocDesignIcons.exitIcon;
    /** The icon of a cell that holds a spec in the design grid (the form designer's cell spec icon). */
    static final Icon selectedIcon = DocDesignIcons.cellSpecIcon;

    private Icons() {
    }
}
