/*
 * JTable for property values that chooses its cell editor by row and rebuilds its popup menu from
 * the model's menu actions on each refresh.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

class ValuesTable extends JTable implements SelectionObserver {
    private final TableCellEditor editor;
    private final TextCellEditor defaultEditor;
    final PropertyValuesPanel owner;

    public ValuesTable(PropertyValuesPanel owner, TableModel tableModel) {
        super(tableModel);
        this.owner = owner;
        this.editor = owner.createCellEditor();
        this.defaultEditor = new TextCellEditor();
        // A JTable client property: any edit in progress is ended when focus leaves the table.
        this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * Attaches a popup menu built from the model's current menu actions; the MenuHost argument is
     * not used.
     */
    @Override
    public void refresh(MenuHost menuHost) {
        MemberToolbarFactory.attachPopupMenu(this, this.owner.propertyModel.getMenuActions());
    }

    /**
     * The column is ignored: any cell in a row the model reports as editable gets the owner's
     * selection editor, and every other row gets the plain TextCellEditor.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        return this.isValueEditable(row) ? this.editor : this.defaultEditor;
    }

    private boolean isValueEditable(int row) {
        return this.owner.propertyModel.isValueEditable(row);
    }
}
