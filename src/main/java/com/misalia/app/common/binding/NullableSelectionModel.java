package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.OptionalSelectionModel;

/**
 * A list of choices headed by an entry for none (the number format editor): an
 * {@link OptionalSelectionModel}.
 *
 * @param <T> the type of the items
 */
public class NullableSelectionModel<T> extends OptionalSelectionModel<T> {

    public NullableSelectionModel(SingleSelectionListModel<T> items) {
        super(items);
    }
}
