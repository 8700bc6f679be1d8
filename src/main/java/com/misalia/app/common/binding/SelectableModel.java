package com.misalia.app.common.binding;

import com.misalia.app.common.list.SelectableValue;

/**
 * A selected state that a toggle button or a radio button of the document design screens shows and
 * sets (a {@link SelectableValue}).
 */
public interface SelectableModel extends SelectableValue {
}
