/*
 * Supplies the unit-type chooser. Its data is the editor's settings, and each new list model
 * offers every PegMemberType constant in declaration order, with the editor's current unit type
 * preselected.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.model.ListModelSource;

import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

class UnitOptionsSource
  implements ListModelSource
{

  UnitOptionsSource(DimensionEditor editor)
  {
    this.editor = editor;
  }

  @Override
  public Object getData()
  {
    return editor.getSettings();
  }

  @Override
  public ListModel createListModel()
  {
    List<com.misalia.app.common.dimension.expression.PegMemberType> items = Arrays.asList(
        com.misalia.app.common.dimension.expression.PegMemberType.values());
    // The preselected unit type is null when the editor has no settings, and choices go to a
    // UnitChoiceHandler built on this source.
    ChoiceListModel listModel = new ChoiceListModel(
        editor, items, editor.getUnitType(), new UnitChoiceHandler(this));
    return listModel;
  }

  final DimensionEditor editor;

}
