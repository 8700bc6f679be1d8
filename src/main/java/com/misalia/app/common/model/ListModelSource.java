package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;

/**
 * Makes a list's model for the current key (see {@link ListSource}).
 */
public interface ListModelSource<T> extends ListSource<T>, com.misalia.framework.ui.base.PresentationModel {

    @Override
    default Object getKey() {
        return getSelectionKey();
    }

    /** The key under which the list is made: the selection it is made for. */
    default Object getSelectionKey() {
        return getState();
    }
}
