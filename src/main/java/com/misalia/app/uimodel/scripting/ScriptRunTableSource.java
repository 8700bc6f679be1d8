/*
 * Data source behind the run page's lazy script list, reaching the run model through its factory's
 * owner field. getData returns the run model's current scripts list. createTable wraps that same
 * list in a DefaultSelectionTable, with a ScriptRunTableModel built from the run model's column
 * constants.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.model.DefaultSelectionTable;
import com.misalia.app.common.model.SelectionTable;
import com.misalia.app.common.table.TableSupplier;
import com.misalia.app.core.design.model.ScriptItem;

import java.util.List;

class ScriptRunTableSource implements TableSupplier<ScriptItem> {
    final ScriptRunListFactory owner;

    ScriptRunTableSource(ScriptRunListFactory owner) {
        this.owner = owner;
    }

    public Object getData() {
        return owner.owner.scripts;
    }

    public SelectionTable<ScriptItem> createTable() {
        List<ScriptItem> aScripts = owner.owner.scripts;

        // The raw DefaultSelectionTable is cast to the typed interface. The run model is passed as
        // its owner, and null is passed as the final argument.
        return (SelectionTable) new DefaultSelectionTable(
                owner.owner,
                aScripts,
                new ScriptRunTableModel(owner.owner, ScriptRunModel.COLUMN_NAMES, ScriptRunModel.COLUMN_CLASSES),
                null
        );
    }
}
