/*
 * Cell editor for the access-permission column of ParticipantsPanel, built on a binding and a
 * selection source.
 */
package com.misalia.app.swing.participant;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.basis.resource.bundle.BundleLoader;

import javax.swing.JFrame;

class AccessPermissionCell extends BaseCellEditor {

  final ParticipantsPanel owner;

  AccessPermissionCell(final ParticipantsPanel owner
      , final JFrame frame
      , final Binding assignment, final SelectionSource src, final BundleLoader factory) {
    super(frame, assignment, src, factory);
    this.owner = owner;
  }

  /**
   * Forwards the edited row index to the panel's AccessEditor, so its selection follows the cell.
   */
  public void selectRow(final int row) {
    this.owner.model12.selectRow(row);
  }
}
