package com.misalia.app.swing.common;

import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JFrame;

/**
 * The modal XML text editor of the form designer: a {@link TextDialog} whose result is read as
 * whether the text was changed.
 */
public class XmlEditorDialog extends TextDialog {

    public XmlEditorDialog(JFrame frame, CaptionBundle captions, String title, String buttonCaptionKey,
            String text, boolean editable) {
        super(frame, captions, title, buttonCaptionKey, text, editable);
    }

    /** True only after the confirm button was used (see {@link #isModified()}). */
    public boolean isChanged() {
        return isModified();
    }
}
