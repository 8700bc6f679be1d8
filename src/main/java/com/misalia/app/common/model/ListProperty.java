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

    /**
     * The given selection list's own items and selection (the Contributor's settings models offer
     * a list whose listener writes each choice back to their document).
     */
    public ListProperty(UiModel owner, SelectableList<T> list) {
        super(owner, list);
    }
}
