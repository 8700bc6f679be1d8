/*
 * Shows Locale values as their display names in the caption bundle's locale and hands every other
 * value, null included, to the wrapped view context unchanged.
 */
package com.misalia.app.swing.system;

import com.misalia.core.locale.bundle.BundleLoader;
import com.misalia.core.ui.translate.ViewContext;

import java.util.Locale;

class LocaleNameTranslator implements ViewContext {
	private final BundleLoader captions;
	private final ViewContext delegate;
	
	LocaleNameTranslator (BundleLoader inputCaptions,
 			              ViewContext      inputDelegate) {
		captions = inputCaptions;
		delegate = inputDelegate;
	}

	@Override
	public Object translate(Object object) {
		if (object == null) {
			return delegate.translate(object);
		}
		
		if (!(object instanceof Locale)) {
			return delegate.translate(object);
		}
		
		// For example, a French locale with German captions yields its German display name.
		return ((Locale)object).getDisplayName(captions.getLocale());
	}
}
