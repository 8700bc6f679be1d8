/*
 * Spinner range for the document's count, read and written through the owner's print settings,
 * with limits and notification from IndexRange.
 */
package com.misalia.app.uimodel.documentform;

/**
 * Spinner binding for the count value.
 */
class CountBinding extends IndexRange {
  CountBinding(PrintSettingsModel owner) {
    super(owner);
    this.owner = owner;
  }
  
  public int getValue() {
    return owner.document.getCount();
  }
  
  @Override
  public void applyValue(int value) {
    owner.document.setCount(value);
  }
  
  final PrintSettingsModel owner;
}
