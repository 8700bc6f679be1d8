/*
 * Edits a DocumentElement cell with a combo box that starts on one click and lists the empty
 * marker first, then the element's choices. Entries are drawn by ComboItemRenderer.
 * ComboEditorListener writes the pick back to the element, using the cell and settingValue fields
 * kept here.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import com.misalia.app.common.dialog.ChoiceConstants;
import com.misalia.basis.model.data.DataItem;
import com.misalia.basis.util.i18n.Translator;

class ComboCellEditor extends DefaultCellEditor {

    final Object emptyValue = ChoiceConstants.EMPTY;
    JTable table;
    DocumentElement cell;
    boolean settingValue;

    public ComboCellEditor(Translator trans) {
        super(new JComboBox());
        setClickCountToStart(1);
        ((JComboBox) editorComponent).setRenderer(new ComboItemRenderer(this, trans));
        addCellEditorListener(new ComboEditorListener(this));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.cell = (DocumentElement) value;
        this.table = table;
        JComboBox comboBox = (JComboBox) editorComponent;
        // Rebuilding and preselecting the list fires combo events that make DefaultCellEditor stop
        // editing. This flag lets ComboEditorListener ignore those stops, so a rebuild never
        // overwrites the element's choice.
        settingValue = true;
        comboBox.removeAllItems();
        List<DataItem> elements = cell.getChoices();
        comboBox.addItem(emptyValue);
        for (DataItem element : elements) {
            comboBox.addItem(element);
        }
        delegate.setValue(cell.getChoice());
        settingValue = false;
        return editorComponent;
    }
}
