package com.misalia.app.common.binding;

import com.misalia.app.common.ui.CaptionValue;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The caption of a key, shown as the text of a field (a {@link CaptionValue}).
 */
public class CaptionText extends CaptionValue implements CaptionedField<String> {

    public CaptionText(CaptionBundle captions, String key) {
        super(captions, key);
    }
}
