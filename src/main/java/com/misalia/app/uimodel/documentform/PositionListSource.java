/*
 * List factory offering every SectionPosition value in declaration order, keyed on the section
 * selected in DimensionFormModel, so a new selection yields a new key.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.Section;
import com.misalia.app.common.document.SectionPosition;
import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.binding.ListModelFactory;

import java.util.Arrays;

import javax.swing.ListModel;

/**
 * Supplies the list of positions with the selected section's position
 * selected.
 */
class PositionListSource implements ListModelFactory {
  PositionListSource(DimensionFormModel owner) {
    this.owner = owner;
  }
  
  public Object getKey() {
    return owner.getSelectedSection();
  }
  
  public ListModel createListModel() {
    final Section section = owner.getSelectedSection();
    // With no section selected the list is still built, with a null preselection; no selection
    // listener is passed, unlike MemberListSource.
    final SectionPosition position = section == null ? null : section.getPosition();
    return new ChoiceList(owner, Arrays.asList(SectionPosition.values()),
        position);
  }
  
  final DimensionFormModel owner;
}
