package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.app.common.mvc.CellOptions;
import com.misalia.app.common.mvc.ChoiceComboModel;
import com.misalia.app.common.mvc.ObservableModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;

/**
 * Cell editor for the member column. A chosen index is passed on to the panel's model.
 */
class MemberSelectorEditor extends SelectorCellEditor {

   MemberSelectorEditor(MemberTablePanel panel, JFrame frame, ObservableModel model, ChoiceComboModel source, CellOptions cellOptions, Localizer localizer, CaptionBundle captions, String captionKey) {

      super(frame, model, source, cellOptions, localizer, captions, captionKey);

      this.panel = panel;

   }

   final MemberTablePanel panel;

   @Override()

   public void setSelection(int index) {

      // Goes to the panel's model rather than to the model given to the superclass;
      // MemberTablePanel passes the same model for both.
      this.panel.model.selectMember(index);

   }

}
