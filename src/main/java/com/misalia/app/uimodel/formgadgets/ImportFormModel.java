/*
 * Holds the state of the import dialog: the document of forms, the group choices shown in a list,
 * the rows of the chosen group shown in a table, the set of ticked forms and the folder to import
 * from. The list and table bindings are resolved through its own bindings and read these fields
 * live; choosing a group reloads the rows and fires a change. reloadDocument must run before a
 * group is set, because loading rows reads the document model. The folder is remembered per import
 * task name.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.BoundList;
import com.misalia.app.common.ui.BoundSelectionModel;
import com.misalia.app.common.ui.FormAction;
import com.misalia.app.common.binding.FormModel;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.data.forms.model.DocumentModel;
import com.misalia.app.data.forms.model.UserSettings;
import com.misalia.app.process.store.catalog.Catalog;
import com.misalia.app.process.store.form.EntryFilter;
import com.misalia.app.process.store.form.Form;
import com.misalia.app.uimodel.message.MessageListener;
import com.misalia.basis.message.Message;
import com.misalia.basis.kit.values.Entry;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.prefs.PathPreferences;
import com.misalia.platform.context.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableModel;

public final class ImportFormModel extends FormModel {

  /**
   * Stores the last folder per task name; read in setImportTask and written by the import action
   * after it starts the task.
   */
  final PathPreferences pathBuilder = new PathPreferences("com/misalia/app");
  private final Bindings bindings = new Bindings();

  final UserSettings settings;
  private final Store store;
  private final Catalog catalog;
  private final EntryFilter entryFilter;

  private final MessageListener listener;
  private final Localizer captionProvider;
  private final LabelProvider labelProvider;

  ImportTask importTask;

  DocumentModel documentModel;
  List<?> choices;
  List<Entry<Form>> rows;

  /**
   * Ticks survive group changes; getSelectedItems narrows them to the rows currently shown.
   */
  final Set<Form> selected = new HashSet<>();

  /**
   * Field initializers run before the constructor body, so the list factory already exists when
   * the selection model is resolved from it below.
   */
  private final BindingFactory listFactory = new ListFactory(this);
  private final BindingFactory tableFactory = new TableFactory(this);

  // Last visible group and item
  private int groupIndex;
  private int itemIndex;

  String folderPath;

  private final SelectionModel selectionModel;

  private final ValueModel<String> folderField = new FolderField(this, this);

  public ImportFormModel(
      UserSettings settings, Store store,
      Catalog catalog, EntryFilter entryFilter,
      MessageListener listener,
      Localizer captionProvider, LabelProvider labelProvider) {

    this.settings = settings;
    this.store = store;
    this.catalog = catalog;
    this.entryFilter = entryFilter;
    this.listener = listener;
    this.captionProvider = captionProvider;
    this.labelProvider = labelProvider;

    addBindings(this.bindings);

    // The selection model wraps the list binding, which is resolved only after the bindings have
    // been registered with the form.
    this.selectionModel = new BoundSelectionModel(this, resolveListFactory());
  }

  public void setImportTask(ImportTask importTask) {
    this.importTask = importTask;

    // Falls back to the task's default folder when nothing is stored under its name yet.
    String path = pathBuilder.get(importTask.getName(), importTask.getDefaultDirectory());

    this.folderField.setValue(path);
  }

  /**
   * Example: with rows A, B and C, and A, C and X ticked, the result is A then C, in row order; X
   * belongs to another group and is left out. Before any group is chosen, rows is null and the
   * result is empty.
   */
  public List<Form> getSelectedItems() {
    if (this.rows == null) {
      return Collections.emptyList();
    }
    List<Form> items = new ArrayList<>();
    for (Entry<Form> row : this.rows) {
      if (this.selected.contains(row.getItem())) {
        items.add(row.getItem());
      }
    }

    return items;
  }

  public SelectionModel getSelectionModel() {
    return this.selectionModel;
  }

  private BoundList resolveListFactory() {
    return (BoundList) this.bindings.resolve(this.listFactory);
  }

  public TableModel getTableModel() {
    return (TableModel) this.bindings.resolve(this.tableFactory);
  }

  public int getGroupIndex() {
    return this.groupIndex;
  }

  public void setGroupIndex(int groupIndex) {
    this.groupIndex = groupIndex;
    // The row index is cleared to -1 whenever the group changes, and the rows are reloaded before
    // listeners are told.
    this.itemIndex = -1;

    this.rows = loadVisibleRows();

    // Propagate changes ...
    fireChanged();
  }

  public int getItemIndex() {
    return this.itemIndex;
  }

  public void setItemIndex(int itemIndex) {
    this.itemIndex = itemIndex;

    // Propagate changes ...
    fireChanged();
  }

  public void dispatchEvent(Message event) {
    this.listener.onMessage(event);
  }

  /**
   * The dialog's table follows the model: it is told of each change (the row to select).
   */
  public void dispatchEvent(final com.misalia.app.common.ui.ModelView view) {
    final ImportFormModel model = this;
    register(new com.misalia.app.common.ui.Binding() {
      @Override
      public void synchronize() {
        view.modelChanged(model);
      }
    });
  }

  public void reloadDocument() {
    // The object returned by the store's attach is kept, not the new instance itself, and the
    // choices are rebuilt from its groups.
    this.documentModel = (DocumentModel) getStore().attach(new DocumentModel(getCatalog(), getEntryFilter()));

    this.choices = addAllPackagesChoice(this.documentModel.getGroups());
  }

  public ValueModel<String> getFolderField() {
    return this.folderField;
  }

  public UserSettings getSettings() {
    return this.settings;
  }

  public Store getStore() {
    return this.store;
  }

  public Catalog getCatalog() {
    return this.catalog;
  }

  public EntryFilter getEntryFilter() {
    return this.entryFilter;
  }

  public String getLabel(Form item, UserSettings settings) {
    return this.documentModel.getFileName(item, settings);
  }

  public Entry<Form> getEntry(Form item) {
    return this.documentModel.getEntry(item);
  }

  public FormAction getImportAction() {
    return new ImportAction(this);
  }

  Map<Form, String> getLabels(List<Form> elements) {
    return this.labelProvider.getLabels(elements);
  }

  void applyLabels(List<Form> elements, Map<Form, String> labels) {
    this.labelProvider.applyLabels(elements, labels);
  }

  /**
   * Copies the groups and appends the localized all-packages caption as the last choice, so that
   * choice's index equals the group count.
   */
  private List addAllPackagesChoice(List choices) {
    List list = new ArrayList(choices.size() + 1);

    CaptionBundle b = this.captionProvider.getBundle(Captions.class);

    list.addAll(choices);
    list.add(b.getString("list.item.all.packages"));
    return list;
  }

  private List<Entry<Form>> loadVisibleRows() {

    if (getGroupIndex() < 0) {
      return Collections.emptyList();
    }

    // With three groups the choices hold four items: index 3, the appended caption, or anything
    // higher loads every entry, while 0 to 2 load that group's entries. A negative index gives no
    // rows.
    if (getGroupIndex() >= this.documentModel.getGroups().size()) {
      // - - - All packages
      return this.documentModel.getAllEntries();
    } else {
      // - - - One particular package selected
      return this.documentModel.getEntries((Entry) this.documentModel.getGroups().get(getGroupIndex()));
    }

  }

}
