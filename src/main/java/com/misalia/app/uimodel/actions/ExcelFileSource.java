/*
 * Specializes FormSourceBase to the selected form's Excel items: the base class supplies the key
 * and the list model, and these two hooks read and write the FormEntry's Excel item reference.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;

class ExcelFileSource extends FormSourceBase {

  final ExcelFileProvider owner;

  ExcelFileSource(ExcelFileProvider owner) {
    super(owner.owner);
    this.owner = owner;
  }

  @Override
  Reference<LocalizedString> getFormItems(FormEntry item) {
    return item.getExcelItems();
  }

  @Override
  void setFormItems(FormEntry item, Reference<LocalizedString> items) {
    item.setExcelItems(items);
  }
}
