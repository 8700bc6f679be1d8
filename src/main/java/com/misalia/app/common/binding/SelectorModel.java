package com.misalia.app.common.binding;

import com.misalia.app.common.ui.SelectionView;

/**
 * The items that a selector panel offers, with the selected one (the browser panels): a
 * {@link SelectionView}.
 *
 * @param <T> the type of the items
 */
public interface SelectorModel<T> extends SelectionView<T> {
}
