package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SpinnerRange;

/**
 * Spinner range backed by the print settings.
 */
abstract class IndexRange implements SpinnerRange {
  /**
   * All spinner limits are fixed: minimum 0, maximum Integer.MAX_VALUE, step 1.
   */
  IndexRange(PrintSettingsModel owner) {
    this.owner = owner;
  }
  
  @Override
  public final int getMinimum() {
    return 0;
  }
  
  @Override
  public final int getMaximum() {
    return Integer.MAX_VALUE;
  }
  
  @Override
  public final void setValue(int value) {
    // The subclass writes the value first, so listeners notified by the state change below see the
    // new value.
    applyValue(value);
    owner.fireStateChanged();
  }
  
  /**
   * Updates the model with the new value.
   *
   * @param value New value.
   */
  abstract void applyValue(int value);
  
  @Override
  public final int getStep() {
    return 1;
  }
  
  @Override
  public final boolean isEnabled() {
    // Editability follows the owner model, not any document flag.
    return owner.isEditable();
  }
  
  final PrintSettingsModel owner;
}
