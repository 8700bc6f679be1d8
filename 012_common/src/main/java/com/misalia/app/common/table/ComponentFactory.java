package com.misalia.app.common.table;

import com.misalia.app.common.ui.TableModelFactory;

/**
 * Makes the table model that a holder keeps for it: a {@link TableModelFactory} under the name its
 * callers use; create(key) gives the table.
 */
public interface ComponentFactory extends TableModelFactory<Object> {
}
