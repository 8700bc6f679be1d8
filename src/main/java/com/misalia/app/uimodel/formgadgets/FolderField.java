/*
 * Exposes the import model's folder path as a bindable string value, reading and writing that
 * field directly.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.AbstractValueModel;
import com.misalia.app.common.binding.FormModel;

final class FolderField extends AbstractValueModel<String> {

  final ImportFormModel model;

  public FolderField(ImportFormModel model, FormModel owner) {
    super(owner);
    this.model = model;
  }

  @Override
  public String getValue() {
    return this.model.folderPath;
  }

  public void updateValue(String value) {
    this.model.folderPath = value;
  }

}
