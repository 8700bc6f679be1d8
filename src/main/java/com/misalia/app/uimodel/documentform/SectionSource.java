/*
 * Table factory for the sections of DimensionFormModel, keyed on the owner's sections list, with
 * each row drawn by a DocumentRowModel.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.RowTableSource;
import com.misalia.app.common.model.TableModelFactory;
import com.misalia.app.common.binding.TableSource;

/**
 * Source providing sections for the dimension form.
 */
class SectionSource implements TableModelFactory {
  SectionSource(DimensionFormModel owner) {
    this.owner = owner;
  }
  
  public Object getKey() {
    return owner.sections;
  }
  
  public TableSource createTableModel() {
    // The table receives the list object that is current at creation.
    return (TableSource) new RowTableSource(owner, owner.sections,
        new DocumentRowModel(owner), null);
  }
  
  final DimensionFormModel owner;
}
