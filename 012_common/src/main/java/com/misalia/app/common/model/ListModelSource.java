package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;

/**
 * Makes a list's model for the current key (see {@link ListSource}).
 */
public interface ListModelSource<T> extends ListSource<T> {
}
