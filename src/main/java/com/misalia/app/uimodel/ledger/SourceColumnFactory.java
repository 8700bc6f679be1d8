/*
 * Factory the bindings cache uses to build the source translation-table choice list; each call
 * wraps a new SourceColumnSelection in a DependentListModel and does not use the key argument.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.DependentListModel;
import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ModelFactory;

class SourceColumnFactory implements ModelFactory {
    final ColumnConfigModel owner;

    SourceColumnFactory(ColumnConfigModel owner) {
        this.owner = owner;
    }

    public DerivedModel create(Object key) {
        return new DependentListModel(new SourceColumnSelection(this));
    }
}
