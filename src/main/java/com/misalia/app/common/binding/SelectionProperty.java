package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * A property whose value is chosen from a list (a combo box's items and selection). It may be
 * edited only while {@link #canEdit()} holds.
 */
public interface SelectionProperty<T> extends ItemBinding<T> {

    /** Whether the value may be chosen now. */
    boolean canEdit();
}
