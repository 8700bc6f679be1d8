package com.misalia.app.swing.common;

import com.misalia.app.common.binding.BoundProperty;
import com.misalia.app.common.ui.FormGadgetBase;

/**
 * Binds the name field to EditorModel.nameText.
 */
class NameProperty extends BoundProperty<String> {
	
	final EditorModel model;

  public NameProperty(
  		EditorModel model,
  		FormGadgetBase active) {
		super(active);
  	this.model = model;
  }

  public String getName() {
    return model.nameText;
  }



  @Override
  public void setValue(String newValue) {
    // Stored exactly as typed, unlike the title.
    model.nameText = newValue;
  }

  public String getValue() {
  	return getName();
  }
}
