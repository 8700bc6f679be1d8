package com.misalia.app.common.action;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The caption of a key as a read-only value that a label is bound to ({@link
 * com.misalia.app.common.ui.CaptionValue}), as a value source of the screens that take one.
 */
public class CaptionValue extends com.misalia.app.common.ui.CaptionValue implements ValueSource<String> {

	public CaptionValue(final CaptionBundle captions, final String key) {
		super(captions, key);
	}
}
