/*
 * Supplies the owner's current dimension as the bound value and builds a table data source over
 * its usages. Each createColumn call makes a new DimensionTableModel whose editability is fixed
 * from owner.isEditable() at that moment.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.ledger.model.DimensionUsage;

import java.util.List;

class DimensionRowSource implements ValueSource {

    final DimensionModel owner;

    DimensionRowSource(final DimensionModel owner) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.current;
    }

    public DataSource<DimensionUsage> createColumn() {
        // With no current dimension, the table is given a null row list.
        final List list =
                this.owner.current == null
                        ? null : this.owner.current.getUsages();
        final TableDataSource tableData =
                new TableDataSource(
                        this.owner, list, new DimensionTableModel(this.owner, this.owner.isEditable()), null);
        return (DataSource) tableData;
    }
}
