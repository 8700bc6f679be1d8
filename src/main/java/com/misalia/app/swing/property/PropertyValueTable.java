package com.misalia.app.swing.property;

import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.mlgadgets.PlainCellEditor;
import com.misalia.app.common.binding.Binding;
import com.misalia.app.common.binding.BindingObserver;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * Table for viewing property values.
 */
class PropertyValueTable extends JTable implements BindingObserver {
    private final TableCellEditor valueEditor;
    private final PlainCellEditor defaultEditor;

    final PropertyValuesPanel display;
    /** The panel of the property screen when the table stands in it (display is then null). */
    final PropertyValueListPanel owner;

    /**
     * Constructor.
     *
     * @param d 親パネル
     * @param m モデル
     */
    public PropertyValueTable(PropertyValuesPanel d, TableModel m) {
        super(m);
        display = d;
        owner = null;
        // Needs the panel's frame, propertyModel and captions to be set already; one editor
        // instance serves every editable row.
        valueEditor = display.createCellEditor();
        defaultEditor = new PlainCellEditor();
        // Swing client property that ends editing when focus leaves the table.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * The table of the property screen: it follows the panel's value model.
     */
    public PropertyValueTable(PropertyValueListPanel panel, TableModel m) {
        super(m);
        display = null;
        owner = panel;
        // The panel's value model is set before the table is built.
        valueEditor = owner.createValueEditor();
        defaultEditor = new PlainCellEditor();
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindingChanged(Binding target) {
        // Copies the model's selected index back into the table when the binding changes.
        LayoutUtils.selectRow(this, display != null ? display.propertyModel.getSelectedIndex() : owner.valueModel.getSelectedRow());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        // Rows the model reports as editable get the value editor; other rows get the plain
        // editor.
        return canEdit(row)
                ? valueEditor
                : defaultEditor;
    }

    /**
     * @param row 行ID
     * @return boolean
     */
    private boolean canEdit(int row) {
        return display != null ? display.propertyModel.isEditable(row) : owner.valueModel.isRowSelectable(row);
    }
}
