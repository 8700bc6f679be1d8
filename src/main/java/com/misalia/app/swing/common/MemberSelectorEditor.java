/*
 * A selector cell editor with two constructors, one for the member table panel and one for the
 * report parameters dialog. Each constructor sets exactly one of panel and dialog and leaves the
 * other null. setSelection uses this to send a chosen index either to the dialog's model row or to
 * the panel model's selectMember.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.app.common.mvc.CellOptions;
import com.misalia.app.common.mvc.ChoiceComboModel;
import com.misalia.app.common.mvc.ObservableModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;

class MemberSelectorEditor extends SelectorCellEditor {

   MemberSelectorEditor(MemberTablePanel panel, JFrame frame, ObservableModel model, ChoiceComboModel source, CellOptions cellOptions, Localizer localizer, CaptionBundle captions, String captionKey) {

      super(frame, model, source, cellOptions, localizer, captions, captionKey);

      this.panel = panel;
      this.dialog = null;

   }

   /**
    * The value column's editor of the report parameters dialog: a chosen index selects that row in
    * the dialog's model.
    */
   MemberSelectorEditor(ReportParametersDialog dialog, JFrame frame, com.misalia.framework.ui.binding.BindingNode model,
         com.misalia.app.common.list.ItemBinding source, com.misalia.basis.i18n.locale.LocaleContext settings,
         CaptionBundle captionBundle, String button) {

      super(frame, model, source, settings, captionBundle, button);
      this.panel = null;
      this.dialog = dialog;

   }

   final ReportParametersDialog dialog;

   public void selectValue(int index) {

      // Valid only on an editor built with the dialog constructor, since the panel constructor
      // leaves dialog null.
      dialog.getModel().selectRow(index);

   }

   final MemberTablePanel panel;

   @Override()

   public void setSelection(int index) {

      // The dialog is checked first. An editor built for the panel has a null dialog and falls
      // through to the panel's model.
      if (this.dialog != null) {
         selectValue(index);
         return;
      }
      this.panel.model.selectMember(index);

   }

}
