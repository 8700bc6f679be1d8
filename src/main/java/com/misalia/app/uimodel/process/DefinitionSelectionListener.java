/*
 * Writes a list choice back into the ProcessDefinition it was built with and marks the owning
 * model modified. Choosing the item that is already selected returns early, so it neither rewrites
 * the selection nor flags a change.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.process.records.ProcessVariant;
import com.misalia.basis.model.item.ListItem;
import com.misalia.basis.util.text.Strings;

/** Manages the selection event for the definition list. */
class DefinitionSelectionListener implements SelectionListener<ListItem<ProcessVariant>> {
  final DefinitionListSource owner;
  final ProcessDefinition definitions;

  DefinitionSelectionListener(DefinitionListSource source, ProcessDefinition defs) {
    this.owner = source;
    this.definitions = defs;
  }

  @Override
  public void selected(int modelIndex, ListItem<ProcessVariant> value) {
    if (Strings.equal(definitions.getSelected(), value)) return;

    definitions.setSelected(value);
    owner.provider.owner.markModified();
  }
}
