/*
 * Triggers garbage collection through the dialog's info source, stores a new snapshot in the
 * dialog and redisplays its fields.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;

final class RefreshSystemInfoAction extends ActionBase {
  final SystemInfoDialog dialog;

  RefreshSystemInfoAction(final SystemInfoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void perform() {
    this.dialog.infoSource.collectGarbage();
    this.dialog.info = this.dialog.infoSource.getInfo();
    this.dialog.refreshValues();
  }
}
