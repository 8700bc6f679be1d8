/*
 * Text binding that shows and edits the document's right margin as an integer, using the parsing
 * in IntTextBinding.
 */
package com.misalia.app.uimodel.documentform;

/**
 * Text binding for the second index.
 */
class SecondIndexBinding extends VisibleStateBinding {
  SecondIndexBinding(PrintSettingsModel owner) {
    super(owner);
    this.owner = owner;
  }
  
  @Override
  void setNumber(int value) {
    owner.document.setMarginRight(value);
  }
  
  @Override
  int getNumber() {
    return owner.document.getMarginRight();
  }
  
  final PrintSettingsModel owner;
}
