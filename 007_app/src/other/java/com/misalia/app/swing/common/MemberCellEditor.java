/*
 * A cell editor for the member column that reports a chosen row back to the owning panel's table
 * model. All other behaviour comes from MlCellEditor, which receives the constructor's arguments
 * unchanged.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.actions.RowSource;
import com.misalia.app.common.actions.SelectionValue;
import com.misalia.basis.locale.context.LocaleContext;
import com.misalia.framework.ui.captions.CaptionBundle;
import com.misalia.framework.ui.models.ObservableModel;

class MemberCellEditor extends MlCellEditor {

  /**
   * The panel whose package-visible model receives the rows chosen in this editor.
   */
  final MemberTablePanel owner;

  /**
   * Instantiates a new member cell editor.
   */
  MemberCellEditor(MemberTablePanel owner, JFrame frame, ObservableModel model, RowSource rowSource,
      SelectionValue selection, LocaleContext locale, CaptionBundle captions,
      String titleKey, boolean allowEmpty) {
    super(frame, model, rowSource, selection, locale, captions, titleKey, allowEmpty);
    this.owner = owner;
  }

  /**
   * Stores the selected row in the table model.
   *
   * @param row the row
   */
  public void setSelectedRow(int row) {
    // Writes through the owner's model field, so the owner must be the panel whose model backs the
    // edited table.
    owner.model.setSelectedIndex(row);
  }

}
