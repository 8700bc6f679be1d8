package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * Keeps a window's title on a caption, in the captions' current locale; the panels of the window
 * are handed it with the window's other helpers.
 */
public final class TitleBinder {

    private final Object window;

    public TitleBinder(final Object window, final MessageSource captions, final String captionKey) {
        this.window = window;
        CaptionBinder.bindTitle(captions, window, captionKey);
    }

    /** The window whose title is kept. */
    public Object getWindow() {
        return window;
    }
}
