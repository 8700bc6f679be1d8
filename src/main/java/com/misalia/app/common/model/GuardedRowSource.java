package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;

/**
 * The rows of a list that may be chosen from while the condition holds (the route page's
 * {@link ListRowSource}).
 */
public class GuardedRowSource<T> extends ListRowSource<T> {

    public GuardedRowSource(UiModel owner, SelectableList<T> list, Condition condition) {
        super(owner, list, condition);
    }
}
