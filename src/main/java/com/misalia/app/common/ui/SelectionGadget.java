package com.misalia.app.common.ui;

import com.misalia.framework.ui.model.MenuHost;

/**
 * A form's selection over a list of items as a sub-model of the form: the selection is made again
 * whenever the form holds other items (after a reload), and forgets the old choice then.
 */
public class SelectionGadget<T> implements Selection<T>, MenuHost {

    private final SelectionSource<T> source;
    private Object items;
    private Selection<T> selection;

    public SelectionGadget(SelectionSource<T> source) {
        this.source = source;
    }

    /** The selection over the items that the form holds now. */
    public synchronized Selection<T> getSelection() {
        final Object current = source.getAccounts();
        if (null == selection || current != items) {
            items = current;
            selection = source.createAccountSelection();
        }
        return selection;
    }

    @Override
    public T getSelected() {
        return getSelection().getSelected();
    }

    @Override
    public void synchronize() {
        getSelection();
    }
}
