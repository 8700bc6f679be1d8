/*
 * Table provider for the label table: getTableData returns the model's loaded label set, and
 * createTable lists its labels with standard row mode and a LabelTableModel, reaching the model
 * through its factory.
 */
package com.misalia.app.uimodel.labels;

import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.binding.ListTableSource;
import com.misalia.app.common.binding.RowMode;
import com.misalia.app.common.binding.TableProvider;

class LabelSource implements TableProvider {

    final LabelFactory owner;

    LabelSource(LabelFactory owner) { this.owner = owner; }

    @Override public Object getTableData() { return owner.owner.labelData; }

    @Override
    public TableSource createTable() {
        return (TableSource) new ListTableSource(owner.owner,owner.owner.labelData.getLabels(),RowMode.STANDARD,new LabelTableModel(owner.owner),null);
    }
}
