package com.misalia.app.common.binding;

import com.misalia.app.common.list.SelectableValue;

/**
 * A flag that a check box, radio or toggle button shows and sets: a {@link SelectableValue} under
 * the name its callers use; or an item of a cell's drop-down, shown as its translated label key
 * and its code.
 */
public interface SelectableItem extends SelectableValue {

    /** The key of the item's caption in a drop-down; a flag has none. */
    default String getLabelKey() {
        return null;
    }

    /** The item's code in a drop-down; a flag has none. */
    default String getCode() {
        return null;
    }
}
