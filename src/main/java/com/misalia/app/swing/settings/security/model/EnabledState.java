/*
 * Holds the on/off flag for the MFA enable toggle. Availability is taken from the owning model's
 * canUse(), and every setEnabled call updates the flag and then asks the model to notify its
 * listeners.
 */
package com.misalia.app.swing.settings.security.model;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.binding.ToggleGadget;

final class EnabledState extends ToggleGadget {

  final MfaModel model;
  private boolean enabled;

  /**
   * Initializes state.
   *
   * @param model owner model.
   */
  EnabledState(MfaModel model, FormGadgetBase gadget) {
    super(gadget);
    this.model = model;
  }

  @Override
  public boolean isModelEnabled() {
    return model.canUse();
  }

  @Override
  public boolean isOn() {
    return enabled;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    model.notifyChanged();
  }
}
