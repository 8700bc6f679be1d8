/*
 * Factory the bindings cache uses to build the target translation-table choice list; each call
 * wraps a new TargetColumnSelection in a DependentListModel and does not use the key argument.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.DependentListModel;
import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ModelFactory;

class TargetColumnFactory implements ModelFactory {
    final ColumnConfigModel owner;

    TargetColumnFactory(ColumnConfigModel owner) {
        this.owner = owner;
    }

    public DerivedModel create(Object key) {
        return new DependentListModel(new TargetColumnSelection(this));
    }
}
