/*
 * Text binding that shows and edits the document's bottom margin as an integer, using the parsing
 * in IntTextBinding.
 */
package com.misalia.app.uimodel.documentform;

/**
 * Text binding for the third index.
 */
class ThirdIndexBinding extends VisibleStateBinding {
  ThirdIndexBinding(PrintSettingsModel owner) {
    super(owner);
    this.owner = owner;
  }
  
  @Override
  void setNumber(int value) {
    owner.document.setMarginBottom(value);
  }
  
  @Override
  int getNumber() {
    return owner.document.getMarginBottom();
  }
  
  final PrintSettingsModel owner;
}
