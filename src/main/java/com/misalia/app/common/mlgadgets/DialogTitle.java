package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.framework.ui.i18n.MessageSource;

import java.awt.Window;

/**
 * The title of a frame or dialog, the caption of a key: set at once and again whenever the
 * locale of the captions changes.
 */
public class DialogTitle {

    private final Window window;

    private final MessageSource captions;

    private final String key;

    public DialogTitle(Window window, MessageSource captions, String key) {
        CaptionBinder.bind(captions, window, key);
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
}
