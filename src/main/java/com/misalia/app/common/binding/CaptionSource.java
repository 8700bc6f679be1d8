package com.misalia.app.common.binding;

import com.misalia.app.common.ui.CaptionValue;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The caption of a key as a read-only value that a text area of the history dialogs shows (a
 * {@link CaptionValue}).
 */
public class CaptionSource extends CaptionValue {

    public CaptionSource(CaptionBundle captions, String key) {
        super(captions, key);
    }
}
