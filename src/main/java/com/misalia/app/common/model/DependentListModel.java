package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;

/**
 * A list model that follows another selection (the columns of the chosen ledger): a
 * {@link ListDerivedModel} of the column settings.
 */
public class DependentListModel<T> extends ListDerivedModel<T> {

    public DependentListModel(ListSource source) {
        super(source);
    }
}
