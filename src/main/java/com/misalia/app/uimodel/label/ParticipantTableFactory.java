/*
 * Item factory for the empty row list used when no table is open. Creating a row always throws
 * UnsupportedOperationException, so that list cannot gain rows through this factory.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.row.TableRow;
import com.misalia.basis.util.collection.ItemFactory;

class ParticipantTableFactory implements ItemFactory<TableRow> {
    ParticipantTableFactory(TableValueSource factory) {
        this.factory = factory;
    }

    public TableRow create() {
        throw new UnsupportedOperationException("ParticipantTranslationTablesUiModel.create");
    }

    final TableValueSource factory;
}
