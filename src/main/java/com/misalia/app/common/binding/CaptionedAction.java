package com.misalia.app.common.binding;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * A caption that a button shows (the browser panels: the select-form prompt, as the tool tip of
 * the form button): the text of the key in the captions.
 */
public class CaptionedAction implements CaptionedField {

    private final CaptionBundle captions;
    private final String key;

    public CaptionedAction(CaptionBundle captions, String key) {
        this.captions = captions;
        this.key = key;
    }

    @Override
    public String getText() {
        return captions.getCaption(key);
    }
}
