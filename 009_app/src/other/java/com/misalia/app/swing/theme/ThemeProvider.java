/*
 * Supplies the theme named by the "theme" preference through ThemeResolver. The name is read once,
 * at construction, so later changes to the preference are not seen, and get returns null when the
 * preference is empty or no theme matches.
 */
package com.misalia.app.swing.theme;

import javax.inject.Inject;
import javax.inject.Provider;

import com.misalia.app.swing.inject.AppPreferences;
import com.misalia.core.util.prefs.PreferenceStore2;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

public class ThemeProvider implements Provider<LookAndFeelTheme> {
  private final ThemeResolver resolver;
  private final String themeName;

  @Inject
  ThemeProvider(ThemeResolver resolver, @AppPreferences PreferenceStore2 preferences) {
    this.resolver = resolver;
    themeName = preferences.get("theme", "");
  }

  public LookAndFeelTheme resolve() {
    if (!themeName.isEmpty())
      return resolver.findTheme(themeName);
    return null;
  }

  public LookAndFeelTheme get() {
    return resolve();
  }
}
