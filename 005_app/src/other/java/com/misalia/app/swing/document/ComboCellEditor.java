/*
 * Edits a document cell's unit in a table through a combo box that opens on one click. Each time
 * editing starts, the box is refilled from the edited cell's units, led by the shared "all" item,
 * and the cell's current unit is selected. The table and cell are kept in fields for the editor
 * listener registered in the constructor.
 */
package com.misalia.app.swing.document;

import com.misalia.base.core.model.Unit;
import com.misalia.base.platform.resources.StringResolver;
import com.misalia.base.platform.swing.UnitListRenderer;
import com.misalia.app.common.model.DocumentCell;
import com.misalia.app.common.tabs.ComboItems;

import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class ComboCellEditor extends DefaultCellEditor {

  final Object allItem = ComboItems.ALL;

  JTable table;
  DocumentCell cell;
  boolean updating;

  public ComboCellEditor(final StringResolver resolver) {
    super(new JComboBox());
    setClickCountToStart(1);

    final JComboBox combo = (JComboBox) editorComponent;
    combo.setRenderer(new UnitListRenderer(resolver));

    addCellEditorListener(new ComboEditorListener(this));
  }

  @Override
  public Component getTableCellEditorComponent(final JTable table,
                                               final Object value,
                                               final boolean isSelected,
                                               final int row,
                                               final int column)
  {
    // The value must be a DocumentCell; anything else fails this cast.
    cell = (DocumentCell) value;
    this.table = table;
    final JComboBox combo = (JComboBox) editorComponent;
    combo.setBorder(BorderFactory.createCompoundBorder(
              BorderFactory.createLineBorder(table.getGridColor()),
              BorderFactory.createEmptyBorder(1, 1, 1, 1)));

    // updating is true only while the list is rebuilt and the selection set below.
    updating = true;

    combo.removeAllItems();
    final List<Unit> units = cell.getUnits();
    // The all item always sits at index 0, ahead of the units.
    combo.addItem(allItem);
    for (final Unit unit : units) {
      combo.addItem(unit);
    }

    delegate.setValue(cell.getUnit());

    updating = false;

    return editorComponent;
  }
}
