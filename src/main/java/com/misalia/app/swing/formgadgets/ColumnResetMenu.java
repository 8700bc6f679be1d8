/*
 * Builds the column-width reset menu from a title caption key and a table of caption-key and
 * action pairs. One entry resets the selected document and the other resets all documents, and
 * LabelUtil resolves the captions from the Captions bundle.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JMenu;

public class ColumnResetMenu {
   public static JMenu create(FormGadgetsAccess model, Localizer localizer) {
      return build(model, localizer, "menu.reset.column.widths", new Object[][]{{"menu.reset.selected", new ResetSelectedAction(model)}, {"menu.reset.all", new ResetAllAction(model)}});
   }

   private static JMenu build(com.misalia.framework.ui.binding.BindingNode model, Localizer localizer, String titleKey, Object[][] items) {
      return LabelUtil.createMenu(model, localizer.getBundle(Captions.class), titleKey, items);
   }
}
