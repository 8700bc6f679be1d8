package com.misalia.app.common.list;

/**
 * A yes/no choice that a check box or a toggle button shows and changes.
 */
public interface BooleanSelection extends SelectableValue {
}
