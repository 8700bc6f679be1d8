package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ListSource;

/**
 * Makes a list's model for the current key (see {@link ListSource}).
 */
public interface ListProvider<T> extends ListSource<T> {
}
