package com.misalia.app.common.binding;

import com.misalia.app.common.list.SelectableValue;

/**
 * A selected state that a toggle button or a radio button shows and sets (the document design
 * screens' name for {@link SelectableValue}).
 */
public interface SelectableModel extends SelectableValue {
}
