package com.misalia.app.common.mlgadgets;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Asks whether a page's panel that holds changes may close ({@link ValidatingPanel#confirmChanges}),
 * over the window and captions of the Browser's title gadget; the question's title is the
 * caption of the title's key.
 */
public final class CloseConfirmation {

    private CloseConfirmation() {
    }

    /** Whether the panel may close: true without changes or when the user agrees. */
    public static boolean confirm(JPanel panel, DialogTitle form) {
        final Window window = form.getWindow();
        return ValidatingPanel.confirmChanges(panel, window instanceof JFrame ? (JFrame) window : null,
                form.getCaptions(), form.getKey());
    }
}
