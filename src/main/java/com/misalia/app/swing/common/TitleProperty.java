/*
 * Binds the entered title text to either the editor model's titleText or the form's title. The
 * form constructor leaves model null, and a set form takes precedence on both read and write.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.BoundProperty;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.util.text.FilterFormatter;

class TitleProperty extends BoundProperty<String> {
	
	final EditorModel model;

	/** The value edit dialog's model, in place of {@link #model}. */
	final FormModel form;

  TitleProperty(
  		EditorModel model,
  		FormGadgetBase active) {
	  super(active);
  	this.model = model;
  	this.form = null;
  }

  TitleProperty(FormModel form, SettingsModel active) {
    super(active);
    this.model = null;
    this.form = form;
  }

  public String getTitle() {
    return null != form ? form.title : model.titleText;
  }



  @Override
  public void setValue(String newValue) {
    // The input is parsed as a filter and normalized before it is stored, so getValue may return
    // text that differs from what was typed.
    String text = FilterFormatter.normalize(AppFilter.of(newValue));
    if (null != form) {
      form.title = text;
    } else {
      model.titleText = text;
    }
  }

  public String getValue() {
  	return getTitle();
  }
}
