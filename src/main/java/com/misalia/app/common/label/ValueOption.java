package com.misalia.app.common.label;

import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.form.FormRef;
import com.misalia.basis.ui.Displayable;

import java.util.Locale;

/**
 * An entry of a form list that a model builds itself, such as the contributor's list of the
 * workspace and its packages: the value chosen and the text shown for it. The entry's key is its
 * title, under which the list's selection is kept.
 */
public final class ValueOption extends FormItem implements Displayable {

	private final TitleText title;

	private final Object value;

	public ValueOption(final TitleText title, final Object value) {
		super(FormRef.parse(title == null ? null : title.toString()));
		this.title = title;
		this.value = value;
	}

	public TitleText getTitle() {
		return title;
	}

	public Object getValue() {
		return value;
	}

	/** The value's own text where it has one, else the title's. */
	@Override
	public String getText(final Locale locale) {
		if (value instanceof Displayable) {
			return ((Displayable) value).getText(locale);
		}
		return title == null ? String.valueOf(value) : title.getText(locale);
	}

	@Override
	public String toString() {
		return getText(Locale.getDefault());
	}
}
