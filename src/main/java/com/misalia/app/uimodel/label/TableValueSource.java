/*
 * Builds the rows data source for the label pattern table from the view model's current table.
 * Each build also sets the pattern model's editing flag, sorts by
 * LabelPatternTableModel.COLUMN_TYPE and maps cells through labelPatternModel.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.core.util.collection.DefaultItemList;
import com.misalia.basis.util.codec.Pair;

class TableValueSource implements ValueSource {
    TableValueSource(TableBindingFactory factory) {
        this.factory = factory;
    }

    /* the source is rebuilt when the table changes or a paste has run. */
    public Object getKey() {
        if (factory.viewModel.copyTask == null) {
            // copyTask is assigned last in the LabelPatternViewModel constructor, so a key
            // requested before then is null.
            return null;
        }

        // The key pairs the table with the paste count. Example: table T after two pastes gives
        // (T, 2); a third paste gives (T, 3), a new key.
        return new Pair(factory.viewModel.table, factory.viewModel.copyTask.getRunCount());
    }

    public DataSource createSource() {
        if (factory.viewModel.table == null) {
            // With no table, editing is set to true and the rows go into an empty list whose item
            // factory refuses to create rows.
            factory.viewModel.labelPatternModel.setEditing(true);

            ListDataSource source = new ListDataSource
            (factory.viewModel
                    , new DefaultItemList(new ParticipantTableFactory(this))
                    , LabelPatternTableModel.COLUMN_TYPE
                    , factory.viewModel.labelPatternModel
                    , null
            );

            return source;
        } else {
            // Editing follows isLocked, so an unlocked table gives false here, while the no-table
            // case above gives true.
            factory.viewModel.labelPatternModel.setEditing(factory.viewModel.table.isLocked());

            ListDataSource source = new ListDataSource
            (factory.viewModel
                    , factory.viewModel.table.getRows()
                    , LabelPatternTableModel.COLUMN_TYPE
                    , factory.viewModel.labelPatternModel
                    , null
            );

            return source;
        }
    }

    final TableBindingFactory factory;
}
