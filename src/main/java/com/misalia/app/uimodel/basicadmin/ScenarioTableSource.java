/*
 * Table source for the scenario panel. Its key is the loaded settings object, and build wraps
 * their rows, or null before loading, in a table model that captures the panel's editable state at
 * build time.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.ListTableSource;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.TableSourceProvider;
import com.misalia.app.model.ledger.core.ScenarioRow;

import java.util.List;

class ScenarioTableSource implements TableSourceProvider {
    final ScenarioPanel owner;

    ScenarioTableSource(final ScenarioPanel model) {
        owner = model;
    }

    public Object getKey() {
        return owner.scenario;
    }

    public TableSource build() {
        final List<ScenarioRow> data = owner.scenario != null ? owner.scenario
                .getRows() : null;
        final ListTableSource source = new ListTableSource(owner, data, new ScenarioTableModel(owner, owner.scenario,
                owner.isEditable()), null);
        return (TableSource) source;
    }
}
