/*
 * An ApplyChangesAction tied to a LicenseManagementDialog: when applyFlag runs, its boolean goes
 * unchanged to the owner's model through refreshContract.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.core.DialogModel;
import com.misalia.app.common.mlgadgets.ApplyChangesAction;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

@SuppressWarnings("all")
class FlagDialog extends ApplyChangesAction {
  /**
   * The model is looked up through the owner on every apply, not captured when this is
   * constructed.
   */
  final LicenseManagementDialog owner;

  FlagDialog(LicenseManagementDialog licenseManagementDialog, JFrame jFrame, JDialog jDialog, CaptionBundle captionBundle, String str, DialogModel dialogModel) {
    super(jFrame, jDialog, captionBundle, str, dialogModel);
    owner = licenseManagementDialog;
  }

  @Override
  protected void applyFlag(boolean active) {
    owner.model.refreshContract(active);
  }
}
