package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.list.SelectableListModel;
import com.misalia.app.common.ui.Binding;

import javax.swing.ListModel;

/**
 * The list of a combo box over its source: made again when the source's key changes, and a list
 * source itself, of the items it shows (see {@link SelectableListModel}).
 */
public class ComboBinding extends SelectableListModel implements Binding, ListSource {

    private final ComboSource source;

    public ComboBinding(ComboSource source) {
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
