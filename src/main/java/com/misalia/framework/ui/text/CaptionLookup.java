package com.misalia.framework.ui.text;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The captions of a captions class (a resource bundle of keys and texts), read in the default
 * locale.
 */
public final class CaptionLookup {

    private final Class<?> captions;

    private CaptionLookup(Class<?> captions) {
        this.captions = captions;
    }

    /** The captions that the captions class holds. */
    public static CaptionLookup forClass(Class<?> captions) {
        return new CaptionLookup(captions);
    }

    /** The caption under the key, in the default locale. */
    public String getText(String key) {
        return ResourceBundle.getBundle(captions.getName(), Locale.getDefault(), captions.getClassLoader()).getString(key);
    }
}
