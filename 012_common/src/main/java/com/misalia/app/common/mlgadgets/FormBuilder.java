package com.misalia.app.common.mlgadgets;

import java.awt.Window;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The Browser's title gadget ({@link DialogTitle}: the window's title follows the caption of the
 * key), handed to its panels, which load their own captions from it in the same locale.
 */
public class FormBuilder extends DialogTitle {

    private final Window window;

    private final MessageSource captions;

    private final String key;

    public FormBuilder(Window window, MessageSource captions, String key) {
        super(window, captions, key);
        this.window = window;
        this.captions = captions;
        this.key = key;
    }

    /** The window whose title this is. */
    public Window getWindow() {
        return window;
    }

    public MessageSource getCaptions() {
        return captions;
    }

    /** The key of the title's caption. */
    public String getKey() {
        return key;
    }

    /** The captions of the bundle class, in the title's locale. */
    public CaptionBundle load(Class<?> bundleClass) {
        return new CaptionBundle(bundleClass, captions.getLocaleContext());
    }
}
