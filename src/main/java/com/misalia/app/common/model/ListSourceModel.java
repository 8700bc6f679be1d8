package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

import javax.swing.ListModel;

/**
 * The list model of the items that a list source gives (see {@link ListBinding}).
 */
public class ListSourceModel<T> extends ListBinding<T> implements ListSource, com.misalia.app.common.models.RowsModel<T>, com.misalia.app.common.ui.ItemSource<T> {

    private final ListSource source;

    public ListSourceModel(ListSource source) {
        super(source);
        this.source = source;
    }

    /** The key of the source that this list follows. */
    @Override
    public Object getValue() {
        return source.getValue();
    }

    /** This list, as the source of a list that follows it. */
    @Override
    public ListModel getModel() {
        return this;
    }
}
