/*
 * Navigation label whose icon follows its action: getIcon asks the action for availability on
 * every call and returns the normal or gray icon, so nothing must be updated when availability
 * changes.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ButtonAction;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

class EnabledIconLabel extends JLabel {
  final ButtonAction item;
  final DocumentPanel owner;
  final ImageIcon enabledIcon;
  final Icon disabledIcon;

  EnabledIconLabel(DocumentPanel owner, ButtonAction item,
      ImageIcon enabledIcon, Icon disabledIcon) {
    this.owner = owner;
    this.item = item;
    this.enabledIcon = enabledIcon;
    this.disabledIcon = disabledIcon;
  }

  @Override
  public Icon getIcon() {
    if (item.isAvailable()) {
      return enabledIcon;
    } else {
      return disabledIcon;
    }
  }
}
