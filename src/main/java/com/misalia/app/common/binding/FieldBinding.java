package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag that a field of a screen shows for the selected row: whether the row meets the field's
 * condition.
 */
public interface FieldBinding extends BooleanBinding {
}
