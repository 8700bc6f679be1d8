package com.misalia.app.common.label;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.ui.Displayable;

import java.io.Serializable;
import java.util.Locale;

/**
 * A title that a screen shows in the user's language, such as the name of the participant whose
 * workspace the contributor sees.
 */
public final class TitleText implements Displayable, Serializable {
	private static final long serialVersionUID = 1L;

	private final LocalizedString text;

	public TitleText(final LocalizedString text) {
		this.text = text;
	}

	/** Whether the title has a text in some language. */
	public static boolean hasText(final TitleText title) {
		return title != null && title.text != null && title.text.size() > 0;
	}

	@Override
	public String getText(final Locale locale) {
		return LocalizedString.textOf(text, locale);
	}

	@Override
	public String toString() {
		return getText(Locale.getDefault());
	}
}
