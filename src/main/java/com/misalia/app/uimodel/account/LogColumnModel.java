package com.misalia.app.uimodel.account;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.common.ui.ColumnModel;
import com.misalia.basis.util.lang.Equality;

import java.util.Comparator;

/**
 * Log table columns, in the order of LogTableModel.COLUMN_NAMES.
 */
class LogColumnModel extends ColumnModel<MasterLogEntry> {

    final LogTableModel owner;

    public LogColumnModel(LogTableModel owner) {
        super(LogTableModel.COLUMN_NAMES);
        this.owner = owner;
    }

    @Override
    public Object getCellValue(MasterLogEntry log, int columnIndex) {
        switch (columnIndex) {
            case 0: // COLUMN_LOGGED_TIME
                // The time itself, so the column sorts in time order; the table's renderer shows it
                // as a medium date and short time.
                return log.loggedTime;
            case 1: // COLUMN_USER_ACCOUNT
                return log.userName;
            case 2: // COLUMN_APPLICATION_LABEL
                return log.applicationLabel;
            case 3: // COLUMN_OBJECT_TYPE
                // A type key is resolved to a label through the owner's LabelProvider. Otherwise
                // the stored type text is shown.
                if (log.objectTypeKey != null) {
                    return owner.query.resolve(log.objectTypeKey);
                } else {
                    return log.objectType;
                }
            case 4: // COLUMN_OBJECT_LABEL
                return log.objectLabel;
            case 5: // COLUMN_ACTION
                return log.action;
            default: // Should not get here
                throw new IllegalArgumentException(
                        "Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public Comparator getComparator(int columnIndex) {
        // Every column sorts by natural order.
        return Equality.NATURAL_ORDER;
    }

}
