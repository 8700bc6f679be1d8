package com.misalia.base.text.i18n;

import com.misalia.app.common.config.LabelConfig;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A label as a label-and-name form reads and writes it.
 */
public final class TextSetting implements Labeled {

    private final Label label;

    public TextSetting(Label label) {
        this.label = label;
    }

    /** The label of the spec. */
    public static TextSetting from(LabelConfig config) {
        return new TextSetting(config.label());
    }

    @Override
    public Label label() {
        return label;
    }
}
