package com.misalia.app.common.binding;

import java.util.function.Supplier;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A value chosen from options and owned by a model: each new choice tells the owner, whose
 * views and dependents then read it again.
 *
 * @param <T> the type of the options.
 */
public class OwnedSelectableValue<T> implements SelectableValue<T> {

    private final SingleSelectionListModel<T> options;

    /**
     * @param owner the model that the choice belongs to
     * @param options the options to choose from
     */
    public OwnedSelectableValue(PropertyOwner owner, SingleSelectionListModel<T> options) {
        this.options = options;
        options.addSelectionListener((index, item) -> owner.fireRefresh());
    }

    @Override
    public Supplier<T> current() {
        return options::getSelectedItem;
    }

    /** The options that the value is chosen from (the view's list). */
    public SingleSelectionListModel<T> getOptions() {
        return options;
    }
}
