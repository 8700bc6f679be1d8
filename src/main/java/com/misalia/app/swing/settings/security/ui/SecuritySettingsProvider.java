/*
 * Guice builds this provider with the preference store and the caption bundle marked by
 * SecurityBinding. It supplies the Security page's title and key, and two panels, MFA and password
 * change, that share both injected objects. Each panel builds its UI only later, when perform is
 * called on it.
 */
package com.misalia.app.swing.settings.security.ui;

import com.google.inject.Inject;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.app.swing.bindings.PreferenceStoreBinding;
import com.misalia.app.swing.common.SettingsProvider;
import com.misalia.app.swing.common.SwingCommand;

import java.util.ArrayList;
import java.util.Locale;

/** User settings Provider. */
public class SecuritySettingsProvider implements SettingsProvider {
  private final PreferenceStore2 context;
  private final CaptionBundle translations;

  /**
   * Initializes provider.
   * @param context system data storage.
   * @param translations UI captions.
   */
  @Inject
  public SecuritySettingsProvider(@PreferenceStoreBinding PreferenceStore2 context,
                                  @SecurityBinding CaptionBundle translations) {
    this.context = context;
    this.translations = translations;
  }

  @Override
  public String getTitle(Locale locale) {
    // The locale argument is not used; the text comes from the caption bundle's own translate
    // call.
    return translations.translate(Captions.KEY_SECURITY);
  }

  @Override
  public String getTitleKey() {
    return Captions.KEY_SECURITY;
  }

  @Override
  public CaptionBundle getContext() {
    return translations;
  }

  @Override
  public ArrayList<SwingCommand> getPanels() {
    // Each call creates new panel instances, in order MFA then password change, so no UI state
    // carries over between calls.
    ArrayList<SwingCommand> panels = new ArrayList<>();
    panels.add(new MfaSettingsPanel(context, translations));
    panels.add(new ChangePasswordSettingsPanel(context, translations));
    return panels;
  }
}
