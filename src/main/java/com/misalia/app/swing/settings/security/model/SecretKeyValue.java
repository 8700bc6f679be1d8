/*
 * Exposes the MFA secret held in the owning model's config as a string form field, so that the
 * secret-key text field can display it.
 */
package com.misalia.app.swing.settings.security.model;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.uimodel.ValueField;

class SecretKeyValue extends ValueField<String> {

  final MfaModel model;

  public SecretKeyValue(MfaModel model, FormGadgetBase gadget) {
    super(gadget);
    this.model = model;
  }

  @Override
  protected boolean isReadOnly() {
    return false;
  }

  /**
   * Loads MFA secret key.
   * @return MFA secret value.
   */
  public String loadSecret() {
    // Before the model has loaded a config, the field returns empty text instead of failing on
    // null; setValue has no such guard and needs a loaded config.
    if (model.config == null) {
      return "";
    }
    return model.config.getSecret();
  }

  @Override
  public void setValue(String value) {
    model.config.setSecret(value);
  }

  @Override
  public String getValue() {
    return loadSecret();
  }
}
