/*
 * UI model for the detail table of the item selected in an ItemEditor. The table's data source is
 * built lazily through DetailEditorFactory and cached in a LazyHolder registered with this model.
 * Editing depends on the parent editor, and refresh notifies this model's listeners before asking
 * the parent to reload its source.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.core.model.value.TextCellEditor;
import com.misalia.basis.document.Detail;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.model.UiModel;

public final
class DetailEditor
  extends UiModel {

  public static final String NAME = "Name";
  public static final String IS_DEFAULT = "Is Default";
  public static final String LABEL = "Label";

  /**
   * The order must match the column indexes DetailTable switches on: 0 for the key, 1 for the
   * default flag, 2 for the formatted value.
   */
  static final String
    [] COLUMN_NAMES = new String[]{
    LABEL, IS_DEFAULT, NAME,
  };

  static final Class[]
    COLUMN_TYPES = new Class[]{String.class, Boolean.class, TextCellEditor.class};

  private final BindingFactory detailFactory = new DetailEditorFactory(this);
  private final LazyHolder selection = new LazyHolder();
  final ItemEditor editor;

  DetailEditor(ItemEditor editor) {
    super(editor, null);
    this.editor = editor;
    register(selection);
  }

  @Override
  public boolean isEditable() {
    // True only when the parent is editable and has a selected item, so code past this check may
    // use editor.getSelectedItem() without a null test.
    if (!editor.isEditable()) return false;
    return editor.getSelectedItem() != null;
  }

  public DataSource getPropertyTable() {
    return (DataSource) selection.get(detailFactory);
  }

  public Detail getSelectedProperty() {
    int row = getPropertyTable().getSelectedIndex();
    // A negative index means nothing is selected; otherwise the row is used unchanged as an index
    // into the selected item's details list.
    if (row < 0) return null;
    return editor.getSelectedItem().getDetails().get(row);
  }

  public final void refresh() {
    notifyChanged();
    editor.reloadSource();
  }

}
