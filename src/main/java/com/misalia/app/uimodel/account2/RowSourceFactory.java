package com.misalia.app.uimodel.account2;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.TableDataSource;

/**
 * Builds the binding of the log records: the rows of the owner's current page in the columns of
 * {@link RecordLogModel#COLUMN_NAMES}, made again whenever another page is loaded.
 */
class RowSourceFactory implements BindingFactory {

    final RecordLogModel owner;

    RowSourceFactory(RecordLogModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object key) {
        return new SourceBinding<MasterLogEntry>(new ValueSource<MasterLogEntry>() {
            public Object getStateKey() {
                // Keyed on the page instance, which setIndex replaces on every load.
                return owner.page;
            }

            public DataSource<MasterLogEntry> createDataSource() {
                return new TableDataSource<MasterLogEntry>(owner, owner.page.items, new Columns(), null);
            }
        });
    }

    /** The log columns, in the order of RecordLogModel.COLUMN_NAMES; read-only. */
    final class Columns extends ColumnTableModel<MasterLogEntry> {

        Columns() {
            super(RecordLogModel.COLUMN_NAMES);
        }

        @Override
        protected Object getCellValue(MasterLogEntry log, int column) {
            switch (column) {
            case 0:
                return owner.dateFormat.format(log.loggedTime.toDate());
            case 1:
                return log.userName;
            case 2:
                return log.applicationLabel;
            case 3:
                // The type's name where the log gives one, else its stored text.
                return log.objectTypeKey != null ? log.objectTypeKey : log.objectType;
            case 4:
                return log.objectLabel;
            case 5:
                return log.action;
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
            }
        }

        @Override
        protected boolean isEditable(MasterLogEntry log, int column) {
            return false;
        }
    }
}
