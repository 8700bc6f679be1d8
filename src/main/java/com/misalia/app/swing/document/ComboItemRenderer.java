/*
 * Renders combo box entries through ListRenderer and paints unselected rows with the look-and-feel
 * colour "Fp.Form.editable". Selected rows keep the colours the superclass gave them.
 */
package com.misalia.app.swing.document;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.UIManager;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;

class ComboItemRenderer extends ListRenderer {
   final ComboCellEditor2 owner;

   ComboItemRenderer(ComboCellEditor2 owner, ViewContext viewContext) {
      super(viewContext);
      this.owner = owner;
   }

   /** The renderer of a drop-down cell editor of the document tables. */
   ComboItemRenderer(ComboCellEditor editor, com.misalia.basis.util.collections.Translator translator) {
      // Adapts the translator into a ViewContext through a method reference. The owner stays null.
      super((ViewContext) translator::translate);
      this.owner = null;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if (!isSelected) {
         // Only unselected rows are recoloured, so the selection highlight stays visible.
         component.setBackground(UIManager.getColor("Fp.Form.editable"));
      }

      return component;
   }
}
