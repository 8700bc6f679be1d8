/*
 * Pairs a value-setting command with a caption bundle and key. The superclass gets the property,
 * target value and definaltion unchanged, and the display text is the bundle's caption for the
 * key.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.core.Localizable;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.Locale;

/**
 * Value-setting command whose display text comes from a caption bundle.
 */
public class CaptionedValue<S> extends ValueSettingCommand<S>
    implements Localizable {

  private final CaptionBundle captions;
  private final String key;

  public CaptionedValue(StateProperty<S> settingsPage, S targetValue,
      Object definaltion, CaptionBundle captions, String key) {
    super(settingsPage, targetValue, definaltion);
    this.captions = captions;
    this.key = key;
  }

  @Override
  public final String getText(Locale locale) {
    // The key is looked up in the bundle on each call, so the text follows whatever the bundle
    // returns then.
    return captions.getCaption(key);
  }

}
