/*
 * Binds the entered name text to one of two models: each constructor sets exactly one of model and
 * form, and reads and writes go to form.name when form is set, otherwise to the editor model's
 * nameText.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.BoundProperty;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.FormGadgetBase;

class NameProperty extends BoundProperty<String> {
	
	final EditorModel model;

	/** The value edit dialog's model, in place of {@link #model}. */
	final FormModel form;

  public NameProperty(
  		EditorModel model,
  		FormGadgetBase active) {
		super(active);
  	this.model = model;
  	this.form = null;
  }

  /**
   * Leaves model null, so every access goes through form.
   */
  NameProperty(FormModel form, SettingsModel active) {
    super(active);
    this.model = null;
    this.form = form;
  }

  public String getName() {
    return null != form ? form.name : model.nameText;
  }



  @Override
  public void setValue(String newValue) {
    if (null != form) {
      form.name = newValue;
    } else {
      model.nameText = newValue;
    }
  }

  public String getValue() {
  	return getName();
  }
}
