package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * The list model of the items that a list source gives, made again when the source's key changes:
 * a {@link ListBinding}.
 *
 * @param <T> the type of the items.
 */
public class ListEditor<T> extends ListBinding<T> implements com.misalia.framework.ui.model.MenuHost {

    public ListEditor(ListSource source) {
        super(source);
    }
}
