package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.field.LedgerField;

/**
 * The derived fields of the import spec as the range tab's value table shows them: as the source
 * fields, but read from no column of the file and named by their own names.
 */
class ValueFieldAdapter extends LedgerFieldAdapter {

    ValueFieldAdapter(LedgerColumnModel owner) {
        super(owner);
    }

    @Override
    Object getColumn(LedgerField field) {
        return null;
    }

    @Override
    Object getName(LedgerField field) {
        return field.getName();
    }

    @Override
    public boolean isRowDisabled(LedgerField field) {
        return false;
    }
}
