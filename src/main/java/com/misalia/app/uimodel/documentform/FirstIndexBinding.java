/*
 * Text binding that shows and edits the document's top margin as an integer; IntTextBinding
 * handles parsing the entered text.
 */
package com.misalia.app.uimodel.documentform;

/**
 * Text binding for the first index.
 */
class FirstIndexBinding extends VisibleStateBinding {
  FirstIndexBinding(PrintSettingsModel owner) {
    super(owner);
    this.owner = owner;
  }
  
  @Override
  void setNumber(int value) {
    owner.document.setMarginTop(value);
  }
  
  @Override
  int getNumber() {
    return owner.document.getMarginTop();
  }
  
  final PrintSettingsModel owner;
}
