package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.SelectableList;

/**
 * The rows of a list that its holder builds, selectable while the condition holds (a
 * {@link ListRowSource} of the Manager's dialogs).
 */
public class ItemRowSource<T> extends ListRowSource<T> {

    public ItemRowSource(UiModel owner, SelectableList<T> list, Condition condition) {
        super(owner, list, condition);
    }
}
