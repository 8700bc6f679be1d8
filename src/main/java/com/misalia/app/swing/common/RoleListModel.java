/*
 * Settings model over the session's item list, with a default item preselected. createModel wraps
 * the session items in a SelectableListModel. The constructor then builds a row source over that
 * list, guarded by a ListItemsCondition on this model and the session. AuthorizingDialog checks
 * those rows to see whether any role is available.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.uimodel.editor.ModelSource;
import com.misalia.basis.util.collection.ListUtil;

import java.util.List;

final class RoleListModel extends SettingsModel {

  SelectionList items;
  private final RowSource selection;

  RoleListModel(ModelSource source) {
    items = createModel(source);
    selection = new SelectionRowSource(this, items,
        new ListItemsCondition(this, source));
  }

  private static SelectionList createModel(ModelSource session) {
    List items = session.getItems();
    // The preselected item is whatever ListUtil.defaultItem picks from the session's list.
    Object selected = ListUtil.defaultItem(items);
    return (SelectionList) new SelectableListModel(null, items, selected);
  }

  RowSource getSelection() {
    return selection;
  }
}
