package com.misalia.app.common.binding;

import com.misalia.app.common.ui.SelectableListDecorator;
import com.misalia.app.common.ui.SelectionModel;

/**
 * A selection model that hands every call on to the model it wraps, so that a screen sees the
 * wrapped model's items and selection under another object.
 *
 * @param <T> the type of the items
 */
public class SelectionModelWrapper<T> extends SelectableListDecorator<T> {

    public SelectionModelWrapper(SelectionModel<T> model) {
        super(model);
    }
}
