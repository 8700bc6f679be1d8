/*
 * Single-column table model over validation rules; its one column, titled from DEFAULT_TITLES,
 * shows and edits each rule's expression, and every edit or refresh fires the panel's change.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.ValidationRule;
import com.misalia.app.common.ui.ColumnTableModel;

class RuleRowModel extends ColumnTableModel<ValidationRule> {

    final ValidationPanelModel owner;

    public RuleRowModel(ValidationPanelModel parent) {
        super(ValidationPanelModel.DEFAULT_TITLES);
        owner = parent;
    }

    @Override
    public Object getColumnValue(ValidationRule r, int c) {
        switch (c) {
            case 0:
                // Column 0 is the expression; any other index yields null.
                return r.getExpression();
            default:
                return null;
        }
    }

    @Override
    public boolean isColumnEditable(ValidationRule r, int c) {
        switch (c) {
            case 0:
                // Every column index reports editable, but only column 0 writes anything.
                return true;
            default:
                return true;
        }
    }

    @Override
    public void setColumnValue(ValidationRule r, int c, Object p) {
        switch (c) {
            case 0:
                // The new value is cast to String, so a non-String edit throws ClassCastException
                // before anything fires.
                r.setExpression((String) p);
                break;
            default:
                break;
        }
        // Fires even when the column index wrote nothing.
        owner.fireChanged();
    }

    public void refresh() {
        owner.fireChanged();
    }
}
