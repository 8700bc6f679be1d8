/*
 * Edits choice cells of a document table with a combo box that starts editing on a single click.
 * Each time editing starts, the items are rebuilt from the edited cell: a blank entry first, then
 * the cell's choices, with the cell's selected choice preselected. The fields keep the table and
 * cell of the current edit.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.views.EmptyChoice;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.util.view.ViewContext;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class ComboCellEditor2 extends DefaultCellEditor {
   /**
    * The blank entry is always item 0, ahead of the cell's choices.
    */
   final Object blankItem;
   JTable table;
   DisplayableValue cell;
   boolean updatingItems;

   public ComboCellEditor2(ViewContext viewContext) {
      super(new JComboBox());
      this.blankItem = EmptyChoice.VALUE;
      this.setClickCountToStart(1);
      ((JComboBox)this.editorComponent).setRenderer(new ComboItemRenderer(this, viewContext));
      this.addCellEditorListener(new TableCellEditorListener(this));
   }

   @Override
   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // The value must be a DisplayableValue, or the cast fails. DocumentTable hands this editor
      // only editable cells of the CHOICE kind.
      this.cell = (DisplayableValue)value;
      this.table = table;
      JComboBox comboBox = (JComboBox)this.editorComponent;
      // Set for the span of the rebuild and cleared before the component is returned, so item
      // changes made here can be told apart.
      this.updatingItems = true;
      comboBox.removeAllItems();
      List choices = this.cell.getChoices();
      comboBox.addItem(this.blankItem);

      // Every element of the choice list must be an Option.
      for (Option choice : (List<Option>) choices) {
         comboBox.addItem(choice);
      }

      this.delegate.setValue(this.cell.getSelectedChoice());
      this.updatingItems = false;
      return this.editorComponent;
   }
}
