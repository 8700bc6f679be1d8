package com.misalia.app.common.binding;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import com.misalia.app.common.ui.ListBinding;

/**
 * A {@link ListBinding} over a list that does not change: a dialog's fixed choices.
 */
public class SimpleListBinding<T> extends ListBinding<T> {

    public SimpleListBinding(List<? extends T> items) {
        super(new com.misalia.app.common.list.ListSource() {

            /** The list itself is the key, so its model is made once. */
            @Override
            public Object getValue() {
                return items;
            }

            @Override
            public ListModel getModel() {
                DefaultListModel<T> model = new DefaultListModel<T>();
                for (T item : items) {
                    model.addElement(item);
                }
                return model;
            }
        });
    }
}
