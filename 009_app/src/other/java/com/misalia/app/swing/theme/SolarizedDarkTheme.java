/*
 * Injectable singleton theme descriptor with key "SolarizedDark" and a display label; each
 * createLookAndFeel call returns a new SolarizedDarkLaf instance.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.SolarizedDarkLaf;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

@Singleton
public class SolarizedDarkTheme implements LookAndFeelTheme {
  @Override
  public String getKey() {
    return "SolarizedDark";
  }

  @Override
  public String getDisplayName() {
    return "Solarized Dark (beta)";
  }

  @Override
  public LookAndFeel createLookAndFeel() {
    return new SolarizedDarkLaf();
  }
}
