/*
 * Puts the localized text first. For example, localized "Nom", original "Name" and "/ " give "Nom/
 * Name".
 */
package com.misalia.basis.label;

import com.misalia.basis.common.locale.LocaleSetting;

public final class ConcatTranslator extends AbstractPairTranslator {
    public ConcatTranslator(LocaleSetting localeSetting) {
        super(localeSetting);
    }
    @Override
    String combine(String origin, String translation, String spacing) {
        return (translation + spacing + origin);
    }
}
