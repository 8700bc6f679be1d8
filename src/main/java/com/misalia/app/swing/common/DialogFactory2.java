/*
 * Wraps an injected TypedFactory so that callers get a dialog Command for a frame, translator and
 * settings selection through one create call.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;

import javax.inject.Inject;
import javax.swing.JFrame;

/**
 * Builds a dialog command for a frame through the injected TypedFactory.
 */
public class DialogFactory2 {

  /**
   * Set once by injection and shared by every create call.
   */
  private final TypedFactory factory;

  @Inject
  public DialogFactory2(TypedFactory factory) {
    this.factory = factory;
  }

  public Command create(String s, JFrame frame, Translator translator,
      SettingsSelection settingsSelection) {
    return factory.create(frame, translator, settingsSelection);
  }
}
