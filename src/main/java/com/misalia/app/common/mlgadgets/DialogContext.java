package com.misalia.app.common.mlgadgets;

import java.awt.Window;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The title gadget that a design panel is handed ({@link EditGuard}): the window's title follows
 * the caption of the key.
 */
public class DialogContext extends EditGuard {

    public DialogContext(Window window, MessageSource captions, String key) {
        super(window, captions, key);
    }
}
