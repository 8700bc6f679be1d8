package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * The choices of a table field with the chosen one, which the field's cell editor offers (a form
 * list or an access permission type of the form list permissions).
 */
public interface FieldModel<T> extends ItemBinding<T> {
}
