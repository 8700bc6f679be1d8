package com.misalia.app.common.binding;

import com.misalia.app.common.list.SelectableValue;

/**
 * A flag that a check box, radio or toggle button shows and sets: a {@link SelectableValue} under
 * the name its callers use.
 */
public interface SelectableItem extends SelectableValue {
}
