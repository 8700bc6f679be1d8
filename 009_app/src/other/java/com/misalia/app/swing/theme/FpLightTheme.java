/*
 * Injectable singleton theme descriptor with key "FpLight" and a display label; each
 * createLookAndFeel call returns a new FpLightLaf instance.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.FpLightLaf;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

@Singleton
public class FpLightTheme implements LookAndFeelTheme {
  @Override
  public String getKey() {
    return "FpLight";
  }

  @Override
  public String getDisplayName() {
    return "fusion_place Light";
  }

  @Override
  public LookAndFeel createLookAndFeel() {
    return new FpLightLaf();
  }
}
