/*
 * Single-shot Swing timer that fires a DismissListener for the given dialog once, after delay
 * milliseconds.
 */
package com.misalia.app.swing.common;

import javax.swing.Timer;

class DismissTimer extends Timer {
    public DismissTimer(MessageDialog dialog, int delay) {
        super(delay, new DismissListener(dialog));
        setRepeats(false);
    }
}
