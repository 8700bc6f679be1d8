package com.misalia.app.common.table;

import com.misalia.app.common.ui.TableModelFactory;

/**
 * Makes the table model that a holder keeps for it: a {@link TableModelFactory}; create(key) gives
 * the table.
 */
public interface ComponentFactory extends TableModelFactory<Object> {
}
