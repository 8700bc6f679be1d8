/*
 * Table source for the scenario selection table. Its key pairs the loaded list with the selection
 * set, and build lists every entry through a ScenarioSelectionTableModel bound to that set. build
 * needs result to be loaded.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.ListTableSource;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.TableSourceProvider;
import com.misalia.app.uimodel.periodunit.ScenarioSelectionTableModel;
import com.misalia.basis.util.codec.Pair;

class ScenarioDataSource implements TableSourceProvider {
    final ScenarioSourceFactory owner;

    ScenarioDataSource(final ScenarioSourceFactory model) {
        owner = model;
    }

    public Object getKey() {
        return new Pair(owner.owner.result, owner.owner.selectedKeys);
    }

    public TableSource build() {
        final ListTableSource source = new ListTableSource(owner.owner, owner.owner.result.getEntries(),
                new ScenarioSelectionTableModel(owner.owner, owner.owner.selectedKeys), null);

        return (TableSource) source;
    }
}
