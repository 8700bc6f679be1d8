package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A modal dialog that shows a read-only text under the caption of a title key: the
 * {@link TextDialog} whose title follows the locale of its captions.
 */
public class TextViewDialog extends TextDialog
{
    public TextViewDialog(JFrame frame, MessageSource captions, String title, String text) {
        super(frame, captions, title, text, captions.getDocument());
    }
}
