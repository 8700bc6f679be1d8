package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;

/**
 * A list model that follows another selection (the columns of the chosen ledger): a
 * {@link ListDerivedModel} under the name that the column settings use.
 */
public class DependentListModel<T> extends ListDerivedModel<T> {

    public DependentListModel(ListSource source) {
        super(source);
    }
}
