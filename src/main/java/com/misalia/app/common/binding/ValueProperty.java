package com.misalia.app.common.binding;

import java.util.Collections;
import java.util.List;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectionMode;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.label.Labeled;

/**
 * A value of a model that a field shows, or that a combo box chooses from its items (an
 * {@link ItemBinding}). A property that holds one value offers it as its only item.
 *
 * @param <T> the items
 */
public interface ValueProperty<T> extends ItemBinding<T>, ValueHolder<T> {

    @Override
    default boolean isMultiple() {
        return false;
    }

    /** The value as the only item, or none while it is null. */
    @Override
    default List<T> getItems() {
        T value = getValue();
        return null == value ? Collections.<T>emptyList() : Collections.singletonList(value);
    }

    /** The first of the items becomes the value. */
    @Override
    default void setItems(List<T> values) {
        setValue(null == values || values.isEmpty() ? null : values.get(0));
    }

    @Override
    default void setFilter(Labeled value) {
    }

    @Override
    default SingleSelectionListModel getListModel() {
        return new SimpleListBinding<T>(getItems());
    }

    @Override
    default SelectionMode getSelectionModel() {
        return SelectionMode.SINGLE;
    }
}
