/*
 * Translates a value with a locale-aware DisplayTranslator and the shared DefaultTranslator. When
 * both accept the value, each result is turned into a string and passed with the fixed separator
 * "/ " to the subclass's combine. When only one accepts it, that one's result is returned. A value
 * that neither accepts comes back unchanged.
 */
package com.misalia.basis.label;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.Translator;

/**
 * Convert value to the string, combining the default and the localized
 * translation when both apply.
 */
abstract class AbstractPairTranslator implements Translator {
    public AbstractPairTranslator(LocaleSetting localeSettings) {
        this.primary = new DisplayTranslator(localeSettings);
    }
    
    private final DefaultTranslator secondary = DefaultTranslator.INSTANCE;
    
    private final DisplayTranslator primary;
    
    @Override
    public final Object translate(Object object) {
        // The paired case is tested first, so combine only sees values both translators accept.
        // The single-translator branches below run only when one of them declines.
        if (secondary.isTranslatable(object) && primary.isDisplayable(object)) {
            String original = TextUtils.toStringOrNull(
                secondary.translate(object));
            String localized = TextUtils.toStringOrNull(
                primary.translate(object));
            
            // The separator is fixed here, so every subclass gets the same "/ " and only chooses
            // the order of the parts.
            String spacing = "/ ";
        
            return combine(original, localized, spacing);
        }
        else if (secondary.isTranslatable(object)) {
            return secondary.translate(object);
        }
        else if (primary.isDisplayable(object)) {
            return primary.translate(object);
        }
        else {
            return object;
        }
    }
    
    abstract String combine(String origin, String translation, String spacing);
}
