/*
 * Supplies the cell editor for the value column of the report parameter table. Choosing a value
 * through it selects that row in the owning dialog's parameter selection model.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.core.models.ObservableModel;

class MemberSelectorEditor extends MlCellEditor
{

   final ReportParametersDialog dialog;

   MemberSelectorEditor(ReportParametersDialog dialog, JFrame frame, ObservableModel model,
         RowSource source, LocaleContext settings,
         CaptionBundle captionBundle, String button)
   {
      super(frame, model, source, settings, captionBundle, button);
      this.dialog = dialog;
   }

   /**
    * The index is passed unchanged to the dialog model's selectRow, the same call
    * ParameterSelectionListener makes when the table selection changes.
    */
   public void selectValue(int index)
   {
      dialog.getModel().selectRow(index);
   }
}
