package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.binding.RowTableFormat;
import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.domain.model.process.AccessRow;

/**
 * The columns of the process list: the definition, fiscal year, period, status and finalizer of
 * each process, by the row's column names.
 */
class ProcessRuleRenderer extends RowTableFormat<AccessRow> {

    final ProcessAdminContext owner;

    ProcessRuleRenderer(ProcessAdminContext owner) {
        super(ProcessRecord.COLUMN_NAMES, columnClasses());
        this.owner = owner;
    }

    private static Class[] columnClasses() {
        Class[] classes = new Class[ProcessRecord.COLUMN_NAMES.length];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = ProcessRecord.getColumnClass(i);
        }
        return classes;
    }

    @Override
    public Object getColumnValue(AccessRow row, int column) {
        return row.getColumnValue(column);
    }
}
