package com.misalia.app.common.model;

import javax.swing.ListModel;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;

/**
 * The choices of a source, made once and kept: the source's list model and its selection stand for
 * the whole life of the model.
 *
 * @param <T> the type of the choices.
 */
public class CachedChoiceSource<T> extends SelectableListModel<T> implements ChoiceSource<T> {

    public CachedChoiceSource(final ChoiceSource<T> source) {
        super(new ListSource() {
            @Override
            public Object getValue() {
                return source;
            }

            @Override
            public ListModel getModel() {
                return source;
            }
        });
    }
}
