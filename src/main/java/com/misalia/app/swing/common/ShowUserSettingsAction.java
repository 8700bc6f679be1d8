/*
 * Opens the user settings dialog built by an injected factory. The frame, the translator and extra
 * parameters are supplied as assisted arguments. The dialog is made modal and set to dispose on
 * close before it is shown.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.util.collections.Translator;

import javax.inject.Inject;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public final class ShowUserSettingsAction extends ActionBase {

  private final DialogFactory factory;
  private final JFrame frame;
  private final SettingsSelection settings;
  private final Translator translator;

  @Inject
  ShowUserSettingsAction(final DialogFactory factory, @Assisted final JFrame frame, @Assisted final Translator translator, @Assisted final Object... params) {
    this.factory = factory;
    // The first extra parameter must be a SettingsSelection. An empty array throws here, and any
    // other type fails the cast.
    this.settings = (SettingsSelection) params[0];
    this.frame = frame;
    this.translator = translator;
  }

  @Override
  protected void perform() {
    final UserSettingsDialog dialog = this.factory.create(this.frame, this.settings, this.translator);
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.setModal(true);
    dialog.setVisible(true);
  }
}
