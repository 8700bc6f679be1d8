package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The list model of the items that a list source gives, made again when the source's key changes:
 * a {@link ListBinding}.
 *
 * @param <T> the type of the items.
 */
public class ListSourceProxy<T> extends ListBinding<T> {

    public ListSourceProxy(ListSource source) {
        super(source);
    }
}
