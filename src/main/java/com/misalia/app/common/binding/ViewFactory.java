package com.misalia.app.common.binding;

import com.misalia.app.common.ui.TableModelFactory;

/**
 * Makes the table that a holder keeps for it: a {@link TableModelFactory}; create(key) gives the
 * table.
 */
public interface ViewFactory extends TableModelFactory<Object> {
}
