/*
 * Injectable singleton theme descriptor with key "SolarizedLight" and a display label; each
 * createLookAndFeel call returns a new SolarizedLightLaf instance.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.SolarizedLightLaf;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

@Singleton
public class SolarizedLightTheme implements LookAndFeelTheme {
  @Override
  public String getKey() {
    return "SolarizedLight";
  }

  @Override
  public String getDisplayName() {
    return "Solarized Light";
  }

  @Override
  public LookAndFeel createLookAndFeel() {
    return new SolarizedLightLaf();
  }
}
