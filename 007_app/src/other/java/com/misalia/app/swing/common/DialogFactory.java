/*
 * Builds a user settings dialog for a frame from a settings selection and a translator.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.basis.util.translation.Translator;

public interface DialogFactory {

  UserSettingsDialog create(JFrame frame, SettingsSelection view,
      Translator translator);

}
