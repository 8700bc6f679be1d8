/*
 * Column model for the run page's script table. Each ScriptItem row maps to three cells by column
 * index, in the order of ScriptRunModel.COLUMN_NAMES.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.basis.ui.property.DialogFactory;
import com.misalia.basis.util.lang.UrlEncoder;

class ScriptRunTableModel extends ColumnTableModel<ScriptItem> {
    final ScriptRunModel owner;
    public ScriptRunTableModel(ScriptRunModel owner, String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);

        this.owner = owner;
    }

    @Override
    public Object getColumnValue(ScriptItem value, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The item's label is shown URL-encoded through UrlEncoder, not as raw text.
                return UrlEncoder.encode(value.label());
            case 1:
                return DialogFactory.of(value);
            case 2:
                // The error state is given as the text "yes" or "no" rather than a Boolean, which
                // fits the Object column class.
                return (value.hasErrors() ? "yes" : "no");
            default:
                // Any index outside 0 to 2 throws, so the column arrays and this switch must keep
                // the same length.
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }
    }
}
