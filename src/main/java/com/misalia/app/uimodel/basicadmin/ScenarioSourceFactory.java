/*
 * Factory for the scenario selection table. Each call ignores its id and wraps a new
 * ScenarioDataSource for the same panel in a SelectableTableSource.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.SelectableTableSource;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.common.ui.DataSource;

class ScenarioSourceFactory implements TableSourceFactory {
    final EditionSelectionPanel owner;

    ScenarioSourceFactory(final EditionSelectionPanel model) {
        owner = model;
    }

    @Override
    public DataSource create(final Object id) {
        final SelectableTableSource source = new SelectableTableSource(false,
                new ScenarioDataSource(this));

        return source;
    }
}
