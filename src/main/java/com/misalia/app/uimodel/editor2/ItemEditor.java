/*
 * UI model for editing the entries of a Document supplied by an ItemSource. It exposes the entry
 * table, a detail editor for the selected entry, an EntryType list for that entry, and two boolean
 * bindings about the selection. The table and the detail editor are created lazily through one
 * LazyHolder; the type list and its selection binding are built and registered in the constructor.
 * currentList is set only when ItemSourceProvider builds the table's data source, and
 * getSelectedItem indexes into it.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.document.Document;
import com.misalia.basis.document.Entry;
import com.misalia.core.document.EntryType;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.ui.ListSelectionBinding;
import com.misalia.app.common.model.UiModel;

public final
class ItemEditor extends UiModel {

  public static final String LABEL = "Label";
  public static final String NAME = "Name";
  static final String
    [] COLUMN_NAMES = new String[]{LABEL, NAME};

  /**
   * Shared lazy holder registered with this model; the item table and the detail editor are each
   * obtained from it by passing their own factory.
   */
  private final LazyHolder selection = new LazyHolder();
  private final BindingFactory itemFactory = new ItemSourceFactory(this);
  private final BindingFactory propertyFactory = new PropertyEditorFactory(this);

  final ItemSource source;
  private final BooleanBinding primaryAction = new SelectionAction(this, this);
  private final BooleanBinding secondaryAction = new ToggleAction(this, this);
  private final ListBinding<EntryType> itemsModel;
  private final ListSelection<EntryType> itemSelection;
  /**
   * Document read from the source when the table's data source was last built; it is null before
   * that or when the source has no list.
   */
  Document currentList;

  public ItemEditor(com.misalia.app.common.ui.PropertyOwner owner, ItemSource source) {
    super(owner, null);
    this.source = source;
    initState();

    itemsModel = new ListBinding<>(new ItemValueListFactory(this));
    // The selection binding gets ItemSelectedAction as its context, which is available only for a
    // selected entry that is not fixed.
    itemSelection = new ListSelectionBinding<>(this, itemsModel, new ItemSelectedAction(this));
    register(itemsModel);
    register(selection);
  }

  @Override
  public boolean isEditable() {
    return source.isEditable();
  }

  public BooleanBinding getPrimaryAction() {
    return primaryAction;
  }

  public BooleanBinding getSecondaryAction() {
    return secondaryAction;
  }

  public DataSource getItemTable() {
    return (DataSource) selection.get(itemFactory);
  }

  public DetailEditor getPropertyEditor() {
    return (DetailEditor) selection.get(propertyFactory);
  }

  public ListSelection<EntryType> getItemSelection() {
    return itemSelection;
  }

  public Entry getSelectedItem() {
    int row = getItemTable().getSelectedIndex();
    // Returns null when nothing is selected (negative row) or the row lies past the end of
    // currentList, for example row 3 in a two-entry list.
    if (row < 0 || row >= currentList.getItems().size()) return null;
    return currentList.getItems().get(row);
  }

  public final void refresh() {
    notifyChanged();
    reloadSource();
  }

  /**
   * Package-private hook that DetailEditor.refresh also calls, so detail edits reload the item
   * source as well.
   */
  void reloadSource() { source.refresh(); }

  private void initState() {
  }

}
