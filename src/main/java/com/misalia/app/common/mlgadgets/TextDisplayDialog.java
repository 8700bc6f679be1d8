package com.misalia.app.common.mlgadgets;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JFrame;

/**
 * A modal dialog that shows a text under a caption's title, in the locale context's language.
 */
public class TextDisplayDialog extends TextDialog {

    public TextDisplayDialog(JFrame frame, MessageSource captions, String title, String text,
            LocaleContext context) {
        super(frame, captions, title, text, context);
    }
}
