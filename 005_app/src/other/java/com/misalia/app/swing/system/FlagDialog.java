package com.misalia.app.swing.system;

import com.misalia.app.common.core.DialogModel;
import com.misalia.app.common.mlgadgets.ApplyChangesAction;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

@SuppressWarnings("all")
class FlagDialog extends ApplyChangesAction {
  final LicenseManagementDialog owner;

  FlagDialog(LicenseManagementDialog licenseManagementDialog, JFrame jFrame, JDialog jDialog, CaptionBundle captionBundle, String str, DialogModel dialogModel) {
    // Assigned before super() so any override the superclass constructor reaches, such as
    // applyFlag, already sees owner set.
    owner = licenseManagementDialog;
    super(jFrame, jDialog, captionBundle, str, dialogModel);
  }

  @Override
  protected void applyFlag(boolean active) {
    owner.model.refresh(active);
  }
}
