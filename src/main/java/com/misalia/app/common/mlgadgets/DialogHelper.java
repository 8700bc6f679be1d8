package com.misalia.app.common.mlgadgets;

import com.misalia.framework.ui.i18n.MessageSource;

import java.awt.Window;

/**
 * The browser's title gadget ({@link FormBuilder}): the window's title follows the
 * caption of the key, and its panels load their captions from it in the same locale.
 */
public class DialogHelper extends FormBuilder {

    public DialogHelper(Window window, MessageSource captions, String key) {
        super(window, captions, key);
    }
}
