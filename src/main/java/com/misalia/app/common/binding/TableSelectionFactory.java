package com.misalia.app.common.binding;

import com.misalia.app.common.model.TableSelectionModel;
import com.misalia.app.common.ui.DataSource;

/**
 * Makes the rows of a table selection anew whenever the data they come from changes
 * (a {@link ValueSource} of the editor models): {@link #getUnit()} is the
 * data, {@link #createScenarios()} the rows made from it.
 */
public interface TableSelectionFactory<T> extends ValueSource<T> {

    Object getUnit();

    TableSelectionModel<T> createScenarios();

    @Override
    default Object getPeriodData() {
        return getUnit();
    }

    @Override
    default DataSource<T> createTableModel() {
        return createScenarios();
    }
}
