/*
 * Action that hides its MappingDialog, enabled only while the dialog's table has a current row.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

/*
 * Action of close button on mapping column dialog.
 */
final class CloseAction extends Executable {

  final MappingDialog dialog;

  CloseAction(MappingDialog dialog0) {
    super();
    this.dialog = dialog0;
  }

  @Override
  public boolean canExecute() {
    return dialog.columnModel.getTable().getCurrent() != null;
  }

  @Override
  public void doExecute() {
    // Cleared before hiding, because setVisible(true) sets accepted back to true on each showing.
    dialog.accepted = false;
    dialog.setVisible(false);
  }
}
