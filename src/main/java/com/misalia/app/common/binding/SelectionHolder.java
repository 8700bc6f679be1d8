package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The items that a list source gives, with the selected one (see {@link ListBinding}): the
 * selection source that the participant screens' cell editors pick from.
 */
public class SelectionHolder<T> extends ListBinding<T> implements SelectionSource<T>, ColumnSource<T>,
        com.misalia.app.common.ui.SelectionProvider {

    public SelectionHolder(ListSource source) {
        super(source);
    }

    /** The selected item; null when none. */
    public T getSelected() {
        return getSelectedItem();
    }

    /** The holder is its own list model, as a selection it is handed on as. */
    @Override
    public javax.swing.ListModel getListModel() {
        return this;
    }
}
