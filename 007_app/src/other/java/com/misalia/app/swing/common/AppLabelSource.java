/*
 * Computes the status bar's login label from the application model. With no role it yields null,
 * with the DEFAULT role only the login info, and otherwise the login info, a colon and the role's
 * text in the panel's locale.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.domain.model.system.Role;
import com.misalia.app.uimodel.editor.ApplicationModel;

class AppLabelSource extends AbstractValueSource<String> {
  final ApplicationModel model;
  final StatusBarPanel panel;

  AppLabelSource(final StatusBarPanel panel, final ApplicationModel model) {
    this.panel = panel;
    this.model = model;
  }

  @Override
  public String computeValue() {
    if (this.model.getRole() == null) {
      return null;
    }

    if (this.model.getRole() == Role.DEFAULT) {
      return this.model.getLoginInfo().toString();
    }

    return this.model.getLoginInfo() + ":" + this.model.getRole().getText(this.panel.locale.getLocale());
  }

  @Override
  public Object getValue() {
    return this.computeValue();
  }
}
