package com.misalia.app.common.mlgadgets;

import java.awt.Window;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The window's title gadget ({@link FormBuilder}) that the contributor window hands
 * to its tabs and their forms: the window's title follows the caption of the key, and the panels
 * load their own captions from it in the same locale.
 */
public class FormRegistry extends FormBuilder {

    public FormRegistry(Window window, MessageSource captions, String key) {
        super(window, captions, key);
    }
}
