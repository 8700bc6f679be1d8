package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.FieldBinding;
import com.misalia.app.domain.process.definitions.FilterField;
import com.misalia.app.domain.process.definitions.ProcessEntry;

/** Shows whether the selected entry meets a filter field's condition. */
class FilterFieldModel implements FieldBinding {
  final ProcessAdminUiModel owner;
  final FilterField filter;

  FilterFieldModel(ProcessAdminUiModel owner, FilterField filter) {
    this.owner = owner;
    this.filter = filter;
  }

  @Override
  public boolean get() {
    // With no row selected the flag is off.
    ProcessEntry item = owner.getItemList().getSelectedRow();
    return item != null && item.matches(filter);
  }
}
