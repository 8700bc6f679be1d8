package com.misalia.basis.content.context;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.i18n.context.DocumentSource;

/**
 * The texts and locale of a window that dialogs opened from it share.
 */
public interface Resources extends DocumentSource {

	/** The locale setting that translators of this window's values follow. */
	default LocaleSetting getData() {
		return this;
	}
}
