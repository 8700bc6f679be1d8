package com.misalia.app.swing.common;

import com.misalia.app.common.binding.BoundProperty;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.util.text.FilterFormatter;

/**
 * Binds the title field to EditorModel.titleText.
 */
class TitleProperty extends BoundProperty<String> {
	
	final EditorModel model;

  TitleProperty(
  		EditorModel model,
  		FormGadgetBase active) {
	  super(active);
  	this.model = model;
  }

  public String getTitle() {
    return model.titleText;
  }



  @Override
  public void setValue(String newValue) {
    // The text is stored normalized through AppFilter, so getValue returns the normalized text,
    // not what was typed.
    model.titleText = FilterFormatter.normalize(AppFilter.of(newValue));
  }

  public String getValue() {
  	return getTitle();
  }
}
