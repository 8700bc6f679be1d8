package com.misalia.app.common.binding;

import com.misalia.app.common.ui.CaptionValue;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The caption of a key, in the bundle's current locale, as the browser binds it: a
 * {@link CaptionValue}.
 */
public class CaptionBinding extends CaptionValue implements com.misalia.app.common.ui.Binding {

    public CaptionBinding(CaptionBundle captions, String key) {
        super(captions, key);
    }
}
