package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The caption of a key as a read-only value that a label, button text or tool tip is bound to: it
 * reads the captions each time, so it follows a locale change.
 */
public class CaptionValue extends AbstractValueSource<String> {

	private final CaptionBundle captions;

	private final String key;

	public CaptionValue(final CaptionBundle captions, final String key) {
		this.captions = captions;
		this.key = key;
	}

	@Override
	public String read() {
		return captions.get(key);
	}
}
