package com.misalia.app.swing.common;

import javax.inject.Inject;
import javax.swing.JFrame;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.basis.util.view.ViewContext;

/**
 * Creates actions through the {@link AppCommandFactory}.
 */
public class DialogFactory {

  private final AppCommandFactory factory;

  @Inject
  public DialogFactory(AppCommandFactory factory) {
    this.factory = factory;
  }

  /**
   * Creates an action.
   *
   * @param id command id (not used)
   * @param owner owner frame
   * @param configuration configuration for localization/conversion
   * @return the created action.
   */
  public ButtonAction create(String id, JFrame owner,
      ViewContext configuration) {
    // The id is ignored. Every call returns a fresh action from the command factory for the given
    // frame and context.
    return factory.create(owner, configuration);
  }

  /**
   * Creates the user settings dialog for a frame, a settings selection and a translator.
   */
  public UserSettingsDialog create(JFrame frame, SettingsSelection view,
      Translator translator) {
    return new UserSettingsDialog(CaptionBundles.of(Captions.class), frame, view, translator);
  }
}
