package com.misalia.base.i18n.text;

import com.misalia.basis.locale.caption.Localizer;

/**
 * The locale of the client and its caption bundles: the {@link Localizer} that the design settings
 * panels take.
 */
public interface LocalizationContext extends Localizer {
}
