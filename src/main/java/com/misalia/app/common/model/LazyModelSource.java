package com.misalia.app.common.model;

/**
 * What a {@link LazyModel} shows: the key that its list stands for, and the list made for the key.
 *
 * @param <T> the type of the items
 */
public interface LazyModelSource<T> {

    /** The key of the list: while it stays equal, the list made for it stays. */
    Object getKey();

    /** Makes the list for the current key. */
    SelectionListModel<T> createModel();
}
