package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The design panels' panel that asks before it is closed while it holds unsaved (or
 * invalid) input ({@link ConfirmablePanel}): hasChanges (by default: the input is not valid) and
 * the title the question names.
 */
public abstract class ValidatingPanel extends ConfirmablePanel {

    /**
     * Whether closing the panel may go on: asks the user (the dialog title is the caption of the
     * key) when the panel is a ValidatingPanel or another ConfirmablePanel that holds changes.
     */
    public static boolean confirmChanges(JPanel panel, JFrame frame, MessageSource captions, String titleKey) {
        return confirmCloseOf(panel, frame, captions, titleKey);
    }

    protected ValidatingPanel() {
    }

    protected ValidatingPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public boolean getModel() {
        return hasChanges();
    }

    /** Whether closing needs the user's word. */
    public boolean hasChanges() {
        return isActive();
    }

    /** Whether the panel's model holds unsaved changes (an ObjectPanel's answer). */
    public boolean isActive() {
        return isDirty();
    }

    public boolean isDirty() {
        return !isInputValid();
    }

    public boolean isInputValid() {
        return true;
    }

    @Override
    public String getContext() {
        return getTitle();
    }

    /** What the question calls the panel's document. */
    public String getTitle() {
        return getFormTitle();
    }

    public String getFormTitle() {
        return "";
    }
}
