package com.misalia.app.common.binding;

import java.util.List;

import javax.swing.ListModel;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ListBinding;

/**
 * The list binding of a fixed list of items: its source's key is the list itself, so the model is
 * made once.
 */
public class StaticListBinding<T> extends ListBinding<T> {

    public StaticListBinding(List<T> items) {
        super(new ListSource() {
            @Override
            public Object getValue() {
                return items;
            }

            @Override
            public ListModel getModel() {
                return new ItemListModel<T>(items);
            }
        });
    }
}
