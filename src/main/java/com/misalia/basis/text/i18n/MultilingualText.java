package com.misalia.basis.text.i18n;

import com.misalia.basis.base.DisplayText;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * A text given in several languages, each under its language code ("en", "ja").
 */
public class MultilingualText extends BaseLocalizedText implements DisplayText {

    public MultilingualText(final String[][] texts) {
        super(texts);
    }

    public static MultilingualText of(final String[][] texts) {
        return new MultilingualText(texts);
    }

    /** Whether the text is given in no language. */
    public boolean isEmpty() {
        return asMap().isEmpty();
    }
}
