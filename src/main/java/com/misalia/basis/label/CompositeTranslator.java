/*
 * Converts a value for display by trying the locale-aware DisplayTranslator first and the shared
 * DefaultTranslator second. A value neither accepts comes back unchanged.
 */
package com.misalia.basis.label;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.collections.Translator;

/**
 * Convert value to the string using DisplayTranslator
 * or DefaultTranslator.
 * 
 */
public final class CompositeTranslator implements Translator {
    public CompositeTranslator(LocaleSetting localeSettings) {
        this.primary = new DisplayTranslator(localeSettings);
    }
    
    private final DefaultTranslator secondary = DefaultTranslator.INSTANCE;
    
    private final DisplayTranslator primary;
    
    @Override
    public Object translate(Object object) {
        // Order matters here. A value that both translators accept gets only the display
        // translation, whereas the pair translators combine both results.
        if (primary.isDisplayable(object)) {
            return primary.translate(object);
        }
        else if (secondary.isTranslatable(object)) {
            return secondary.translate(object);
        }
        else {
            return object;
        }
    }
}
