package com.misalia.app.common.uimodel;

import javax.swing.ListModel;

import com.misalia.app.common.list.ListSource;

/**
 * A list state over another list state, which gives its items and keeps its selection: the form
 * in which a model hands a list it made itself to a selection binding.
 *
 * @param <T> the type of the items.
 */
public class ListStateAdapter<T> extends SourceListState<T> {

    public ListStateAdapter(final ListState<T> state) {
        super(new ListSource() {
            @Override
            public Object getValue() {
                return state;
            }

            @Override
            public ListModel getModel() {
                return state;
            }
        });
    }
}
