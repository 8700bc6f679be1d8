/*
 * Builds the data source for the action-binding table of the owner's current specification, keyed
 * by that specification. The source uses single selection, a fresh RuleTableModel with the owner's
 * column names and classes, and no selection handler; with no specification the rows are null.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.ActionBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.binding.ValueSource;

class RuleTableProvider implements ValueSource {

    final ActionSpecModel owner;

    RuleTableProvider(ActionSpecModel parent) {
        owner = parent;
    }

    public Object getKey() {
        return owner.specification;
    }

    public DataSource<ActionBinding> createDataSource() {
        return (DataSource) new ListDataSource(owner,
            owner.specification == null ? null : owner.specification.getActionTable().getRows(),
            SelectionMode.SINGLE,
            new RuleTableModel(owner, ActionSpecModel.COLUMN_NAMES, ActionSpecModel.COLUMN_CLASSES), null);
    }
}
