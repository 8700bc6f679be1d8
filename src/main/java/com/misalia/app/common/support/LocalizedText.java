package com.misalia.app.common.support;

import com.misalia.app.common.ui.CaptionValue;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The caption of a key in the current language as a read-only text value (the notice panels' name
 * for {@link CaptionValue}).
 */
public class LocalizedText extends CaptionValue {

	public LocalizedText(final CaptionBundle captions, final String key) {
		super(captions, key);
	}
}
