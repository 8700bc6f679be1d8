package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A part's name for a panel that asks before it is closed while it holds unsaved input
 * ({@link ValidatingPanel}, a ConfirmablePanel).
 */
public abstract class LayoutPanel extends ValidatingPanel {

    protected LayoutPanel() {
    }

    protected LayoutPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Whether a page may leave the panel: asks the user when it holds unsaved changes (see
     * {@link ValidatingPanel#confirmChanges}).
     */
    public static boolean confirmLeave(JPanel panel, JFrame frame, MessageSource captions, String titleKey) {
        return confirmChanges(panel, frame, captions, titleKey);
    }
}
