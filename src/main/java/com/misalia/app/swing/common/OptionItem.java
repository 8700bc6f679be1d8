/*
 * Choice entry bound to one option. Choosing it stores its value and argument on the option. It
 * counts as chosen only while both match, and its display text is its caption.
 */
package com.misalia.app.swing.common;

import java.util.Locale;

import com.misalia.basis.ui.Displayable;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.ui.ChoiceItem;
import com.misalia.app.uimodel.editor.StateHolder;

/**
 * Choice that sets a value and an argument on an option.
 */
public final class OptionItem<S> implements Displayable, ChoiceItem
{
	private final StateHolder<S> option;
	private final S value;
	private final Object argument;
	private final CaptionBundle captions;
	private final String captionKey;

	public OptionItem(CaptionBundle captions, String captionKey, StateHolder<S> option,
			S value, Object argument)
	{
		this.captions = captions;
		this.captionKey = captionKey;
		this.option = option;
		this.value = value;
		this.argument = argument;
	}

	/** {@inheritDoc} */
	@Override
	public void choose()
	{
		option.setValue(value, argument);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isChosen()
	{
		// value is the receiver of equals, so it must not be null.
		return value.equals(option.getValue())
			&& (Strings.equal(
				argument, option.getExtra()));
	}

	/** {@inheritDoc} */
	@Override
	public final String getDisplayName(Locale locale)
	{
		// The text is looked up in the caption bundle by key; the locale argument is not used
		// here.
		return captions.getText(captionKey);
	}
}
