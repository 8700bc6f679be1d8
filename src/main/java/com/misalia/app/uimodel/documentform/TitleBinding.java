/*
 * Text binding for the title of the DocumentFormModel's document; setValue stores the text as
 * given, with no trimming, parsing or change notification here.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.model.SettingsModel;

class TitleBinding extends AbstractValueSource<String> {
  public TitleBinding(DocumentFormModel form,
      SettingsModel settings) {
    super(settings);
    this.form = form;
  }
  
  @Override
  public String getValue() {
    return form.document.getTitle();
  }
  
  @Override
  public void setValue(String title) {
    form.document.setTitle(title);
  }
  
  final DocumentFormModel form;
}
