package com.misalia.app.uimodel.documentform;

/**
 * Numeric text binding that reports the visible state of the print settings.
 */
abstract class VisibleStateBinding extends IntTextBinding {
  VisibleStateBinding(PrintSettingsModel p) {
    super(p);
    model = p;
  }

  /**
   * Reports the document's visible flag; it does not change the bound number.
   */
  protected final boolean isVisible() {
    return model.document.isVisible();
  }

  final PrintSettingsModel model;
}
