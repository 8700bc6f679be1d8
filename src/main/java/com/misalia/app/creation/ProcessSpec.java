/*
 * Carries the settings for one process as a labeled value in final fields: label, translations,
 * strict and verbose flags, a target label and a label-to-label map. label() returns the label
 * field.
 */
package com.misalia.app.creation;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.Map;

class ProcessSpec implements Labeled {

    final Label label;
    final MultilingualText
            translations;
    final boolean strict;
    final boolean verbose;
    final Label targetLabel;
    /**
     * The map reference is kept exactly as passed to the constructor.
     */
    final Map<Label, Label> labelMap;

    ProcessSpec(
            Label label,
            MultilingualText translations,
            boolean strict,
            boolean verbose,
            Label targetLabel,
            Map<Label, Label> labelMap) {

        this.label = label;
        this.translations = translations;
        this.strict = strict;
        this.verbose = verbose;
        this.targetLabel = targetLabel;
        this.labelMap = labelMap;
    }

    @Override
    public Label label() {
        return label;
    }
}
