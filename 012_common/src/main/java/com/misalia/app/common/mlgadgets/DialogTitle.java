package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.framework.ui.i18n.MessageSource;

import java.awt.Window;

/**
 * The title of a frame or dialog, the caption of a key: set at once and again whenever the
 * locale of the captions changes.
 */
public class DialogTitle {

    public DialogTitle(Window window, MessageSource captions, String key) {
        CaptionBinder.bind(captions, window, key);
    }
}
