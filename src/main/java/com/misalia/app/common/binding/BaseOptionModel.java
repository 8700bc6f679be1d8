package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * One option of a model's group of choices (a radio button): a subclass tells whether it is the
 * chosen one (isSelected) and chooses it (select); choosing it marks the owner model changed.
 */
public abstract class BaseOptionModel extends BooleanProperty implements OptionModel {

    protected BaseOptionModel(UiModel parent) {
        super(parent);
    }
}
