/*
 * An ApplyChangesAction bound to a SystemSettingsDialog: when applyFlag runs, the flag is passed
 * unchanged to the owner's settingsModel through saveAccounts.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.core.DialogModel;
import com.misalia.app.common.mlgadgets.ApplyChangesAction;

import javax.swing.JDialog;
import javax.swing.JFrame;

@SuppressWarnings("all")
class SettingsTabDialog extends ApplyChangesAction {
  final SystemSettingsDialog owner;

  /**
   * Every argument but the owner goes to the superclass; the owner is kept only to reach its
   * settings model.
   */
  SettingsTabDialog(SystemSettingsDialog systemSettingsDialog, JFrame jFrame, JDialog jDialog, CaptionBundle captionBundle, String str, DialogModel dialogModel) {
    super(jFrame, jDialog, captionBundle, str, dialogModel);
    owner = systemSettingsDialog;
  }

  @Override
  protected void applyFlag(boolean active) {
    owner.settingsModel.saveAccounts(active);
  }
}
