package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;

/**
 * The items of a list that follow a key (the forms, headers or processes of the design view): a
 * {@link ListSource}.
 */
public interface ItemSource<T> extends ListSource<T> {
}
