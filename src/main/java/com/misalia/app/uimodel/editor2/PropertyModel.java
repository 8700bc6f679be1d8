package com.misalia.app.uimodel.editor2;

import com.misalia.core.model.value.Attribute;
import com.misalia.basis.document.Entry;
import com.misalia.core.util.lang.RowHeightKeyListener;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.ui.ListSelectionBinding;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.model.UiModel;
import com.misalia.basis.document.Document;

import javax.swing.table.TableModel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.misalia.app.common.binding.Binding;
import com.misalia.app.common.binding.BindingObserver;
import com.misalia.app.common.ui.ModelContext;

/**
 * Model for a property table over the owner's document, plus a list of attribute choices for the
 * selected row.
 */
public
final class PropertyModel
  extends UiModel {

  static final String[]
    COLUMN_NAMES = new String[]{"Property", "Value"};
  static final Class[]
    COLUMN_TYPES = new Class[]{Entry.class, Attribute.class};

  final PropertyOwner model;
  private final SourceBinding tableModel;
  final ListBinding<Attribute> listModel;
  private final ListSelection<Attribute> itemSelection;
  /**
   * -1 means no row is selected; reset whenever the table's data source is rebuilt.
   */
  int selectedIndex = -1;

  public PropertyModel(com.misalia.app.common.ui.PropertyOwner owner, PropertyOwner model) {
    super(owner, null);
    this.model = model;
    this.tableModel = new SourceBinding(new PropertyTableSource(this));
    register(tableModel);
    listModel = new ListBinding<>(new PropertyListFactory(this));
    register(listModel);
    itemSelection = new ListSelectionBinding<>(this, listModel);
  }

  /**
   * Used as the table binding's value and as part of the attribute list's value.
   */
  final Object getState() {
    return new RowHeightKeyListener(model.getRowState(), model.getColumnState());
  }

  @Override
  public boolean isEditable() {
    return getOwner().isEditable();
  }

  public TableModel getTableModel() {
    return tableModel;
  }

  public ListSelection<Attribute> getItemSelection() {
    return itemSelection;
  }

  public boolean canEdit(int row) {
    Entry item = itemAt(row);
    return model.isEditable(item);
  }

  final Entry getSelectedItem() {
    return itemAt(getSelectedIndex());
  }

  /**
   * Returns null with no document or a row outside the document's items, so the -1 default gives
   * null.
   */
  private Entry itemAt(int row) {
    Document list = model.getDocument();
    if (list == null) return null;
    if (row < 0 || row >= list.getItems().size()) return null;
    return list.getItems().get(row);
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Setting the same index again fires no change event.
   */
  public void setSelectedIndex(int selectedIndex) {
    if (selectedIndex == this.selectedIndex) return;

    this.selectedIndex = selectedIndex;
    fireStateChanged();
  }


  /** Whether the value of the row's item may be edited. */
  public boolean isEditable(int row) {
    return canEdit(row);
  }

  /** The table model of the values. */
  public TableModel getValuesTableModel() {
    return getTableModel();
  }

  /** Whether the value of the row may be edited. */
  public boolean isValueEditable(int row) {
    return isEditable(row);
  }

  /** Selects the row whose value was chosen. */
  public void selectValue(int row) {
    setSelectedIndex(row);
  }

  /** The actions that the values table's popup menu offers: the model offers none beyond editing a cell. */
  public List<javax.swing.Action> getMenuActions() {
    return java.util.Collections.emptyList();
  }

  /** Enabled while the values may be edited. */
  public ModelContext getEditAction() {
    return ModelContext.of(this::isEditable);
  }

  /** The table that shows the values; it reselects its row whenever the selection changes. */
  public void attachTable(BindingObserver table) {
    observers.add(table);
  }

  private final List<BindingObserver> observers = new CopyOnWriteArrayList<BindingObserver>();

  final com.misalia.app.common.list.UiModel getOwner() {
    return getParent();
  }

  /** Tells the attached tables and the model's listeners that the selected row changed. */
  final void fireStateChanged() {
    for (BindingObserver observer : observers) {
      observer.bindingChanged(tableModel instanceof Binding ? (Binding) tableModel : null);
    }
    fireChanged();
  }
}
