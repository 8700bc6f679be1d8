/*
 * Table source for the action panel: getValue returns the panel's document, and createTableModel
 * builds a new selection over the document's action slots, formatted by an ItemTableModel with the
 * panel's column names and classes.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.DefaultTableSelection;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.TableModelProvider;
import com.misalia.app.common.binding.TableSelection;
import com.misalia.app.common.document.ActionSlot;

class TableSource implements com.misalia.app.common.models.TableSource {
   final ActionPanel owner;

   TableSource(ActionPanel owner) {
      this.owner = owner;
   }

   public Object getValue() {
      return this.owner.document;
   }

   public TableSelection<ActionSlot> createTableModel() {
      // A null document yields a null row list. The handler argument is null here, while the rule
      // table passes a RuleSelectHandler in the same position.
      return new DefaultTableSelection<>(
         this.owner,
         this.owner.document == null ? null : this.owner.document.getActionList().getSlots(),
         SelectionMode.STANDARD,
         new ItemTableModel(this.owner, ActionPanel.COLUMN_NAMES, ActionPanel.COLUMN_CLASSES),
         null
      );
   }
}
