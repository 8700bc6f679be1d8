package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.entity.label.LabelTable;

/**
 * Edits one label table (the current option): whether it is enabled, its translation settings and
 * a paste of label patterns into it.
 */
public final class LabelPatternEditor extends PropertyOwner {

    /** The table edited; null while none is. */
    LabelTable currentOption;

    /** Whether the current option is enabled; its settings may change only while it is. */
    final CurrentOptionProperty enabledState;

    private final LabelOptionsSelection selection;

    public LabelPatternEditor(PropertyOwner parent, LabelTable option) {
        super(parent);
        this.currentOption = option;
        this.enabledState = new CurrentOptionProperty(this, this, getModelContext());
        this.selection = new LabelOptionsSelection(this);
    }

    public LabelTable getCurrentOption() {
        return currentOption;
    }

    public CurrentOptionProperty getEnabledState() {
        return enabledState;
    }

    public LabelOptionsSelection getOptionsSelection() {
        return selection;
    }
}
