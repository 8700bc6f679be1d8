package com.misalia.app.common.binding;

import com.misalia.app.common.ui.TableModelFactory;

/**
 * Makes the table that a holder keeps for it: a {@link TableModelFactory} under the name its
 * callers use; create(key) gives the table.
 */
public interface ViewFactory extends TableModelFactory<Object> {
}
