package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;

/**
 * The list model of the items that a list source gives, made again when the source's key changes:
 * a {@link SelectableListModel} of the new application's dialog.
 */
public class ListSelectionSource<T> extends SelectableListModel<T> {

    public ListSelectionSource(ListSource source) {
        super(source);
    }
}
