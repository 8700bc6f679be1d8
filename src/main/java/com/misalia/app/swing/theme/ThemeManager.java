/*
 * Installs look-and-feel themes through FlatLaf and Swing's UIManager and records which one took
 * effect. applyThemeFile registers the custom defaults sources, tries the injected preferred theme
 * and falls back to the injected default theme. applyTheme installs one theme, applies the
 * tree-icon and scrollbar-button preferences from the app preference store, and recolors the
 * native title bar when that is supported. The setters change UIManager values, which reach
 * existing components through refreshUi's deferred update.
 */
package com.misalia.app.swing.theme;

import com.formdev.flatlaf.FlatLaf;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.swing.JRootPane;
import javax.swing.UIManager;

import lombok.SneakyThrows;

import com.misalia.app.swing.inject.AppPreferences;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.framework.ui.theme.LookAndFeelTheme;

@Singleton
public class ThemeManager {
  private final LookAndFeelTheme defaultTheme;
  private final Optional<LookAndFeelTheme> preferredTheme;
  private final PreferenceStore2 preferences;
  /**
   * Set only as the last step of applyTheme, so a failed apply leaves the earlier value, or empty
   * if none has succeeded.
   */
  private Optional<LookAndFeelTheme> currentTheme = Optional.empty();

  @Inject
  ThemeManager(@Named("app.theme_default") LookAndFeelTheme defaultTheme, @Named("app.theme_preferred") Optional<LookAndFeelTheme> preferredTheme, @AppPreferences PreferenceStore2 preferences) {
    this.defaultTheme = defaultTheme;
    this.preferredTheme = preferredTheme;
    this.preferences = preferences;
  }

  /**
   * Registers the custom theme defaults and applies the preferred UI theme.
   * If there is no preferred theme or it fails to apply,
   * will fall back to the default theme.
   */
  public void applyThemeFile(File customThemeFile, JRootPane rootPane) {
    // Both sources are registered before any look and feel is installed below, so the theme set
    // here can read the defaults they supply.
    FlatLaf.registerCustomDefaultsSource("com.misalia.app.swing.theme.laf");
    FlatLaf.registerCustomDefaultsSource(customThemeFile);

    try {
      if (preferredTheme.isPresent()) {
        applyTheme(preferredTheme.get(), rootPane);
        refreshUi();
        return;
      }
    } catch (Exception ex) {
      // Only reached when a preferred theme exists, so get() succeeds here; execution then falls
      // through to the default theme.
      System.err.println("Failed to apply the UI theme \"" + preferredTheme.get().getKey() + "\", use \"" + defaultTheme.getKey() + "\" instead.");
    }

    try {
      applyTheme(defaultTheme, rootPane);
    } catch (Exception ex) {
      System.err.println("Failed to apply the default UI theme \"" + defaultTheme.getKey() + "\".");
    }

    // Runs whether or not the default theme applied, so components refresh with whatever look and
    // feel is now installed.
    refreshUi();
  }

  /**
   * Applies the specified UI theme.
   */
  @SneakyThrows
  public void applyTheme(LookAndFeelTheme theme, JRootPane rootPane) throws javax.swing.UnsupportedLookAndFeelException {
    // With @SneakyThrows, a failure here leaves without being declared, and the later steps,
    // including recording currentTheme, are skipped.
    UIManager.setLookAndFeel(theme.createLookAndFeel());
    applyPreferences();
    // Title bar colors are read from the Fp.TitleBar keys of the newly installed look and feel, so
    // this must follow setLookAndFeel.
    if (FlatLaf.supportsNativeWindowDecorations())
      updateTitleBarColors(rootPane);
    currentTheme = Optional.of(theme);
  }

  /**
   * Apply if the {@link javax.swing.JTree} displays default icons.
   */
  public void setTreeIconsVisible(boolean value) {
    UIManager.put("Tree.showDefaultIcons", value);
  }

  /**
   * Apply if the {@link javax.swing.JScrollPane} scrollbar displays increment/decrement buttons.
   */
  public void setScrollBarButtonsVisible(boolean value) {
    UIManager.put("ScrollBar.showButtons", value);
  }

  /**
   * Returns the current theme.
   */
  public Optional<LookAndFeelTheme> getCurrentTheme() {
    return currentTheme;
  }

  private void updateTitleBarColors(JRootPane rootPane) {
    rootPane.putClientProperty(
        "JRootPane.titleBarBackground",
        UIManager.getColor("Fp.TitleBar.background"));
    rootPane.putClientProperty(
        "JRootPane.titleBarForeground",
        UIManager.getColor("Fp.TitleBar.foreground"));
  }

  private void applyPreferences() {
    String showTreeViewIcons = preferences.get("customize_themes.treeview.show_icons", "");
    // An empty value means unset, and tree icons are then shown; any other value hides them unless
    // it equals "true" ignoring case.
    if (showTreeViewIcons.isEmpty())
      UIManager.put("Tree.showDefaultIcons", true);
    else
      UIManager.put("Tree.showDefaultIcons",
          showTreeViewIcons.equalsIgnoreCase("true"));

    String showScrollBarButtons = preferences.get("customize_themes.scroll_bar.show_arrow_buttons", "");
    // Unlike the tree setting, an unset value leaves the scrollbar setting that the look and feel
    // provides.
    if (!showScrollBarButtons.isEmpty())
      UIManager.put("ScrollBar.showButtons", showScrollBarButtons.equalsIgnoreCase("true"));
  }

  public void refreshUi() {
    FlatLaf.updateUILater();
  }
}
