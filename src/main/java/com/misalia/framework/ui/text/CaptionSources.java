package com.misalia.framework.ui.text;

import com.misalia.basis.i18n.locale.LocaleContext;

/**
 * Makes the captions of a captions class.
 */
public final class CaptionSources {

    private CaptionSources() {
    }

    /** The captions that the captions class holds, read in the default locale. */
    public static CaptionSource of(Class<?> captions) {
        return new CaptionSource(captions, new LocaleContext());
    }
}
