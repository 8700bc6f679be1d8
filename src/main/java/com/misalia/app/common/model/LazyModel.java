package com.misalia.app.common.model;

import java.util.Objects;

/**
 * The list that a source makes for its current key, made when first read and again when the key
 * changed: its items and its selection are those of the list made last.
 *
 * @param <T> the type of the items
 */
public class LazyModel<T> extends SelectionListModel<T> implements com.misalia.framework.ui.base.PresentationModel {

    private final LazyModelSource<T> source;

    private Object key;

    private SelectionListModel<T> model;

    public LazyModel(LazyModelSource<T> source) {
        super();
        this.source = source;
    }

    /** The list that the source made for its current key. */
    protected final SelectionListModel<T> current() {
        final Object currentKey = source.getKey();
        if (model == null || !Objects.equals(currentKey, key)) {
            key = currentKey;
            model = source.createModel();
        }
        return model;
    }

    @Override
    public int getSize() {
        return current().getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return current().getElementAt(index);
    }

    @Override
    public int getSelectedIndex() {
        return current().getSelectedIndex();
    }

    @Override
    public T getSelectedItem() {
        return current().getSelectedItem();
    }

    @Override
    public void setSelectedIndex(int index) {
        // The constructor of the list selects before the source is set: nothing is made then.
        if (source == null) {
            super.setSelectedIndex(index);
            return;
        }
        current().setSelectedIndex(index);
    }
}
