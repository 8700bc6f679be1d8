package com.misalia.base.i18n.text;

import com.misalia.basis.locale.caption.Localizer;

/**
 * The locale of the client and its caption bundles, under the name that 005's design settings
 * panels take it by ({@link Localizer}).
 */
public interface LocalizationContext extends Localizer {
}
