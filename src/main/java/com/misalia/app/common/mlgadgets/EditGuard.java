package com.misalia.app.common.mlgadgets;

import java.awt.Window;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The title gadget that a settings table's dialog is handed ({@link FormBuilder}): the window's
 * title follows the caption of the key.
 */
public class EditGuard extends FormBuilder {

    public EditGuard(Window window, MessageSource captions, String key) {
        super(window, captions, key);
    }
}
