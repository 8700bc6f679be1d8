package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * Listens to a screen's model: told of the model whenever it changes (a {@link BindingOwner} that
 * is told of models only).
 */
public interface UiModelListener extends BindingOwner {

    void modelChanged(UiModel model);

    @Override
    default void modelChanged(BindingNode node) {
        if (node instanceof UiModel) {
            modelChanged((UiModel) node);
        }
    }
}
