package com.misalia.app.swing.docdesign;

import javax.swing.Icon;

/**
 * The icons of the design dialogs' buttons under the names that the XML and form dialogs use
 * (see {@link DocDesignIcons}).
 */
final class Icons {

    /** The icon of a dialog's exit button. */
    static final Icon EXIT = DocDesignIcons.exitIcon;

    private Icons() {
    }
}
