/*
 * Supplies the option list of the definition model's loaded ProcessDefinition, keyed by that
 * definition object. It passes the definition's current selection and a
 * DefinitionSelectionListener that writes new choices back to it.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.api.model.process.ProcessDefinition;

import java.util.Collections;

import javax.swing.ListModel;

/** Provides the list model for the options of the loaded definition. */
class DefinitionListSource implements ListSource {
  final DefinitionModelProvider provider;

  DefinitionListSource(DefinitionModelProvider prov) {
    this.provider = prov;
  }

  @Override
  public Object getKey() {
    return provider.owner.selectedDefinition;
  }

  @Override
  public ListModel createModel() {
    ProcessDefinition definitions = provider.owner.selectedDefinition;
    // Before the definition is loaded, the list is empty and has no listener.
    if (definitions == null) return new SelectionListModel(Collections.emptyList());

    return new SelectionListModel(provider.owner, definitions.getOptions(), definitions.getSelected(),
        new DefinitionSelectionListener(this, definitions));
  }
}
