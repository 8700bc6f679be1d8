package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The list of a page that its source builds, one item of which may be chosen; its owner registers
 * it, so that the list is built anew when the owner changes.
 */
public class ListHolder<T> extends ListValueModel<T> implements BindingNode {

    private final SelectableListModel<T> list;

    public ListHolder(final ListSource source) {
        this(new SelectableListModel<T>(source));
    }

    private ListHolder(final SelectableListModel<T> list) {
        super(null, list);
        this.list = list;
    }

    @Override
    public void synchronize() {
        list.synchronize();
    }
}
