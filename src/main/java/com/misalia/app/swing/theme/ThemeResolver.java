/*
 * Looks up the injected set of themes by key, ignoring case, and returns the first match in the
 * set's iteration order; when none matches it prints a warning and returns null.
 */
package com.misalia.app.swing.theme;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.framework.ui.theme.LookAndFeelTheme;

@Singleton
public class ThemeResolver {
  private final Set<LookAndFeelTheme> themes;

  @Inject
  ThemeResolver(Set<LookAndFeelTheme> themes) {
    this.themes = themes;
  }

  public LookAndFeelTheme findTheme(String key) {
    for (LookAndFeelTheme theme : themes)
      if (key.equalsIgnoreCase(theme.getKey()))
        return theme;

    System.err.println("WARNING: The UI theme \"" + key + "\" not found in the system.");
    return null;
  }
}
