package com.misalia.app.uimodel.documentform;

/**
 * Numeric text binding that reports the enabled state of the print settings.
 */
abstract class EnabledStateBinding extends IntTextBinding {
  EnabledStateBinding(PrintSettingsModel owner) {
    super(owner);
    model = owner;
  }

  /**
   * Reports the document's enabled flag; it does not change the bound number.
   */
  protected final boolean isEnabled() {
    return model.document.isEnabled();
  }

  final PrintSettingsModel model;
}
