/*
 * List factory for the dimension names in settings, keyed on the settings object; the list
 * preselects the name matching the document's dimension and passes selections to a
 * MemberListSourceHandler built over this source.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.WatermarkDocument;
import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.binding.ListModelFactory;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.model.dimension.DimensionName;

import java.util.Collection;

import javax.swing.ListModel;

/**
 * Supplies the list of dimension names with the document's dimension
 * selected.
 */
class MemberListSource implements ListModelFactory {
  MemberListSource(DimensionFormModel owner, LedgerRegistry settings,
      WatermarkDocument document) {
    this.owner = owner;
    this.settings = settings;
    this.document = document;
  }
  
  public Object getKey() {
    return settings;
  }
  
  public ListModel createListModel() {
    // The preselected entry is whatever DimensionName.find returns for the document's dimension
    // name among the settings' names; the raw Collection cast is what lets the name list be passed
    // to find.
    return new ChoiceList(owner, settings.getDimensionNames(),
        DimensionName.find((Collection) settings.getDimensionNames(),
        document.getDimensionName()),
        new MemberListSourceHandler(this));
  }
  
  final LedgerRegistry settings;
  final WatermarkDocument document;
  final DimensionFormModel owner;
}
