package com.misalia.app.common.caption;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.AbstractButton;

/**
 * Sets the caption of a button from a key, for the message listener (see
 * {@link CaptionBinder#bindText}).
 */
public final class CaptionSetter {

    private CaptionSetter() {
    }

    public static void setCaption(MessageSource captions, AbstractButton button, String key) {
        CaptionBinder.bindText(captions, button, key);
    }
}
