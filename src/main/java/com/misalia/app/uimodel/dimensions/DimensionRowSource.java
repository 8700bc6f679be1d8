/*
 * Supplies the dimension panel's row table: getTableData hands over the current option, and
 * createTable builds a RowTableSource over that option's rows with a DimensionRowTableModel.
 * Before load, current is null and the table gets a null row list.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.domain.design.model.DimensionRow;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.RowTableSource;
import com.misalia.app.common.binding.TableProvider;

import java.util.List;

class DimensionRowSource implements TableProvider<DimensionRow> {

    final DimensionPanel owner;

    DimensionRowSource(DimensionPanel model) { owner = model; }

    @Override public Object getTableData() { return owner.current; }

    @Override
    public TableSource<DimensionRow> createTable() {
        List<DimensionRow> values = owner.current != null ?
                owner.current.getRows() : null;
        // Edit permission is read once here, so a change in canEdit takes effect only when the
        // table is built again.
        DimensionRowTableModel tableModel = new DimensionRowTableModel(owner,owner.canEdit());
        return (TableSource) new RowTableSource(owner,values,tableModel,null);
    }
}
