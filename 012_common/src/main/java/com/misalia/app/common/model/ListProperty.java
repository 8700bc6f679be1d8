package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.UiModel;

/**
 * The items that a list source gives, with one selected, owned by a model (see
 * {@link ListRowSource}).
 */
public class ListProperty<T> extends ListRowSource<T> {

    public ListProperty(UiModel owner, ListSource source) {
        super(owner, source);
    }

    public ListProperty(UiModel owner, ListSource source, Condition condition) {
        super(owner, source, condition);
    }
}
