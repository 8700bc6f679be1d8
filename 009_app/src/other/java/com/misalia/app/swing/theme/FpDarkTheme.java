/*
 * Injectable singleton theme descriptor with key "FpDark" and a display label; each
 * createLookAndFeel call returns a new FpDarkLaf instance.
 */
package com.misalia.app.swing.theme;

import com.misalia.app.swing.theme.laf.FpDarkLaf;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

import javax.inject.Singleton;
import javax.swing.LookAndFeel;

@Singleton
public class FpDarkTheme implements LookAndFeelTheme {
  @Override
  public String getKey() {
    return "FpDark";
  }

  @Override
  public String getDisplayName() {
    return "fusion_place Dark";
  }

  @Override
  public LookAndFeel createLookAndFeel() {
    return new FpDarkLaf();
  }
}
