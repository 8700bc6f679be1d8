package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundles;

/**
 * Registers a program's main window and its locale with the gadgets: the window owns the dialogs
 * that the gadgets open (such as the error dialog), and the gadgets' caption bundles are read in
 * the locale.
 */
public final class GadgetRegistry {

    private GadgetRegistry() {
    }

    public static void registerWindow(JFrame window) {
        ExceptionHandler.setFrame(window);
    }

    public static void registerCaptions(LocaleContext context) {
        CaptionBundles.setContext(context);
    }
}
