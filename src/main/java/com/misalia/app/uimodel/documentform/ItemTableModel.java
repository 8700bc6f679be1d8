/*
 * Row format for the action panel's slot table, with three columns: the slot's 1-based position,
 * the action as found in the panel's action list, and the action's label. Only the action column
 * is editable, and only while the panel allows editing; every write ends with a panel change
 * notice.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.binding.RowTableFormat;
import com.misalia.app.common.document.ActionSlot;

class ItemTableModel extends RowTableFormat<ActionSlot> {
   final ActionPanel owner;

   public ItemTableModel(ActionPanel owner, String[] columnNames, Class[] columnClasses) {
      super(columnNames, columnClasses);
      this.owner = owner;
   }

   @Override
   public Object getColumnValue(ActionSlot slot, int column) {
      ActionItem item = slot.getAction();
      switch (column) {
         case 0:
            // The position comes from indexOf in the document's slot list, so the first slot shows
            // 1; a slot that is not in the list shows 0 (indexOf gives -1, plus 1).
            return this.owner.document.getActionList().getSlots().indexOf(slot) + 1;
         case 1: {
            // Returns the panel's own entry that equals the slot's action, or null when that
            // action is not among the panel's actions.
            int index = this.owner.actions.indexOf(item);
            return index >= 0 ? this.owner.actions.get(index) : null;
         }
         case 2:
            return item == null ? null : item.getLabel();
         default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
      }
   }

   @Override
   public boolean isColumnEditable(ActionSlot slot, int column) {
      switch (column) {
         case 0:
            return false;
         case 1:
            return this.owner.isEditingEnabled();
         case 2:
            return false;
         default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
      }
   }

   @Override
   public void setColumnValue(ActionSlot slot, int column, Object value) {
      switch (column) {
         case 0:
         case 2:
            break;
         case 1:
            // Any value that is not an ActionItem, null included, clears the slot's action.
            if (value instanceof ActionItem) {
               slot.setAction((ActionItem)value);
            } else {
               slot.setAction(null);
            }
            break;
         default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
      }

      // Columns 0 and 2 also reach this line, so even a write that changes nothing fires a change.
      this.owner.fireChanged();
   }

   public void refresh() {
      this.owner.fireChanged();
   }
}
