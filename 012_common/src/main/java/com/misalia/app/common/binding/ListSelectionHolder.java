package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.UiModel;

import javax.swing.ListModel;

/**
 * The selection in a list: the list model over a {@link ListSource} that follows the source's key
 * (see {@link SelectionHolder}), or over a list that its owner already keeps.
 */
public class ListSelectionHolder<T> extends SelectionHolder<T> {

    public ListSelectionHolder(ListSource source) {
        super(source);
    }

    /** The selection in a list model that the owner keeps (selection goes through to it). */
    public ListSelectionHolder(UiModel owner, ListModel list) {
        super(new ListSource() {
            @Override
            public Object getValue() {
                return list;
            }

            @Override
            public ListModel getModel() {
                return list;
            }
        });
    }
}
