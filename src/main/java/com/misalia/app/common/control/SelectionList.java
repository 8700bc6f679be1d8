package com.misalia.app.common.control;

import com.misalia.app.common.list.ItemBinding;

/**
 * The choices that a choice cell editor offers (the permission types), with the one selected.
 */
public interface SelectionList<T> extends ItemBinding<T> {
}
