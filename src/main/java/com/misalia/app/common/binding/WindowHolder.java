package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a list with one selected, as the editors' list sources make it: (owner, items,
 * selected[, listener]) or (items). See {@link SelectableListModel}.
 */
public class WindowHolder<T> extends SelectableListModel<T> implements com.misalia.app.common.ui.Rows<T> {

    public WindowHolder() {
        super();
    }

    public WindowHolder(List list) {
        super(list);
    }

    public WindowHolder(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public WindowHolder(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
