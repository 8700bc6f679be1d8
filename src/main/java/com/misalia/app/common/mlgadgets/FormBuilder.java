package com.misalia.app.common.mlgadgets;

import java.awt.Window;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The Browser's title gadget ({@link DialogTitle}: the window's title follows the caption of the
 * key), handed to its panels, which load their own captions from it in the same locale.
 */
public class FormBuilder extends DialogTitle {

    public FormBuilder(Window window, MessageSource captions, String key) {
        super(window, captions, key);
    }

    /** The captions of the bundle class, in the title's locale. */
    public CaptionBundle load(Class<?> bundleClass) {
        return new CaptionBundle(bundleClass, getCaptions().getLocaleContext());
    }
}
