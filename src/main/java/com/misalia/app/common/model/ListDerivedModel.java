package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;

/**
 * A list model derived from a {@link ListSource}: the list that the source gives for its current
 * key, with the selected item, as the owner's list value; it reloads when the key changes. Its
 * items can always be chosen.
 */
public class ListDerivedModel<T> extends ListValueModel<T> implements DerivedModel {

    public ListDerivedModel(ListSource source) {
        super(null, new SelectableListModel<T>(source), Condition.TRUE);
    }

    /** The list is made again if the source's key changed. */
    @Override
    public void synchronize() {
        ((SelectableListModel) getListModel()).synchronize();
    }
}
