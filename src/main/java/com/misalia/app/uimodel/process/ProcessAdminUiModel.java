/*
 * Backs the process administration screen: refreshAdminState runs a LoadCatalogCommand through the
 * command bus, stores the catalog in typeSet and keeps or drops selectedType. The type, revision,
 * action and entry lists come from one LazyHolder, each through a provider whose list source reads
 * this model back and keys itself on a list built here from the catalog and selections.
 * TypeSelectionListener and applyTypes call fireChanged after changing the selection. A second
 * group does the same for the definitions that reloadDefinitions reads, with their rows, values
 * and selected definition. typeSet stays null until the first refresh, which load also triggers.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ItemSource;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.domain.entity.design.ProcessValue;
import com.misalia.app.domain.entity.process.Definitions;
import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.service.command.process.DefinitionsLoad;
import com.misalia.basis.model.item.Item;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.binding.FieldBinding;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.domain.process.definitions.EntryDetails;
import com.misalia.app.domain.process.definitions.FilterField;
import com.misalia.app.domain.process.definitions.ProcessCatalog;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.process.definitions.ProcessEntry;
import com.misalia.app.domain.process.records.ProcessVariant;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.process.records.Revision;
import com.misalia.app.logic.process.commands.LoadCatalogCommand;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.model.item.ListItem;
import com.misalia.base.util.compare.ComparatorChain;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProcessAdminUiModel extends PropertyOwner {
  /**
   * Header names of entry fields 1 to 4, the same fields ProcessColumnSpec maps to table columns 0
   * to 3.
   */
  public static final String fieldNameOne = ProcessEntry.getFieldName(1);
  public static final String fieldNameTwo = ProcessEntry.getFieldName(2);
  public static final String fieldNameThree = ProcessEntry.getFieldName(3);
  public static final String fieldNameFour = ProcessEntry.getFieldName(4);

  private static final Class clazz = ProcessAdminUiModel.class;
  static final Logger logger = new Logger(clazz);
  /**
   * Built once from entry sort keys 0, 1 and 2, in that order, and used to sort the result of
   * filterItems.
   */
  private static final Comparator<ProcessEntry> sortOrder;

  static {
    List keys = new ArrayList();
    keys.add(ProcessEntry.getSortKey(0));
    keys.add(ProcessEntry.getSortKey(1));
    keys.add(ProcessEntry.getSortKey(2));
    sortOrder = new ComparatorChain(keys);
  }

  /**
   * Each factory is handed to selectionCache.get by its accessor below; passing this lets the list
   * source it builds read typeSet and the selections.
   */
  private final BindingFactory typeListFactory = new TypeModelProvider(this);
  private final BindingFactory itemListFactory = new ItemModelProvider(this);
  private final BindingFactory revisionListFactory = new RevisionModelProvider(
      this);
  private final BindingFactory actionListFactory = new ActionModelProvider(this);

  final ApplicationModel uiModel;
  final CommandBus executor;
  final RecordRepository session;
  /**
   * Holds every binding and model this class hands out; each accessor fetches its entry by passing
   * the matching factory to get.
   */
  private final LazyHolder selectionCache = new LazyHolder();
  /**
   * Value models over the selections of the type, revision and action lists, built in the
   * constructor from those bindings.
   */
  private final ValueModel<ListItem<ProcessDefId>> typeState;
  private final ValueModel<ListItem<Revision>> revisionState;
  private final ValueModel<ListItem> actionState;

  /**
   * The loaded catalog; null until the first refreshAdminState, and until then the list sources
   * fall back to empty lists.
   */
  ProcessCatalog typeSet;
  /**
   * The chosen definition id, written by applyTypes and TypeSelectionListener; null when none is
   * chosen.
   */
  ProcessDefId selectedType;

  public ProcessAdminUiModel(ApplicationModel uiMod, ModelContext context,
      CommandBus bus, RecordRepository search) {
    super(context);
    logger.log("ProcessAdminUiModel.editability = " + context.getEditability());
    uiModel = uiMod;
    executor = bus;
    session = search;

    // The value models below already fetch bindings from the cache, so it is registered before
    // they are built.
    register(selectionCache);
    this.typeState = new ListValueModel(this, this.createTypeSource());
    this.revisionState = new ListValueModel(this, this.createRevisionSource());
    this.actionState = new ListValueModel(this, this.createActionSource());
  }

  /** Whether the process catalog has been loaded (see {@link #refreshAdminState()}). */
  public boolean isActive() {
    return typeSet != null;
  }

  public ValueModel<ListItem<Revision>> getRevisionState() {
    return revisionState;
  }

  public ValueModel<ListItem> getActionState() {
    return actionState;
  }

  public ValueModel<ListItem<ProcessDefId>> getTypeState() {
    return typeState;
  }

  public ListBinding<ListItem<ProcessDefId>> createTypeSource() {
    return (ListBinding<ListItem<ProcessDefId>>) selectionCache.get(typeListFactory);
  }

  public ListItem<ProcessVariant> currentSelection() {
    // Maps selectedType back to its list item among the catalog's ids and asks the catalog for
    // that item's variant; it reads typeSet, so the catalog must be loaded.
    ListItem currentSelection = ListItem.find(
        typeSet.getDefinitionIds(), selectedType);
    return typeSet.getVariant(currentSelection);
  }

  public DataSource<ProcessEntry> getItemList() {
    return (DataSource<ProcessEntry>) selectionCache.get(itemListFactory);
  }

  public ListBinding<ListItem<Revision>> createRevisionSource() {
    return (ListBinding<ListItem<Revision>>) selectionCache.get(revisionListFactory);
  }

  public ListBinding<ListItem> createActionSource() {
    return (ListBinding<ListItem>) selectionCache.get(actionListFactory);
  }

  public ProcessDefinitionUiModel createDefinitionModel() {
    // Without a selected type there is no id to load, so the call fails instead of building an
    // empty model.
    if (selectedType == null) throw new IllegalStateException(
        "Process Definition not Selected.");

    ProcessDefinitionUiModel result = new ProcessDefinitionUiModel(this,
        getContext(), executor, session, selectedType);
    result.loadSelectedDefinition();
    return result;
  }

  /**
   * Reloads the process catalog, keeping the selected type while it still
   * exists.
   */
  public void refreshAdminState() {
    LoadCatalogCommand state = new LoadCatalogCommand(session, executor.getSession());
    // The command returned by execute is the one whose result is read.
    state = executor.execute(state);
    applyTypes(state.getResult());
  }

  /**
   * Keeps selectedType only while the new catalog still lists it. With ids [A, B] and nothing
   * selected, A becomes selected; with B selected and a reload listing only [A], the selection
   * becomes null rather than moving to A. An empty catalog leaves a null selection null, and
   * fireChanged runs in every case.
   */
  private void applyTypes(ProcessCatalog updated) {
    typeSet = updated;
    if (selectedType == null) {
      if (!updated.getDefinitionIds().isEmpty()) selectedType = (ProcessDefId) ((ListItem) updated
          .getDefinitionIds().get(0)).getValue();
    }
    else if (ListItem.find(updated.getDefinitionIds(), selectedType) == null) selectedType = null;

    fireChanged();
  }

  /**
   * Key of the entry and revision lists: a new list of catalog and selected type, which by List
   * equality equals an earlier key only when both elements are equal.
   */
  final Object buildTypeParams() {
    List<Object> result = new ArrayList<Object>(2);
    result.add(typeSet);
    result.add(getSelectedType());
    return result;
  }

  final Object buildRevisionParams() {
    // Adds the selected revision, so the action list's key also changes when only the revision
    // changes.
    List<Object> result = new ArrayList<Object>(3);
    result.add(typeSet);
    result.add(getSelectedType());
    result.add(createRevisionSource().getSelected());
    return result;
  }

  /**
   * Keeps the entries whose field 0, a list item, holds the selected type. For example, with type
   * A selected, entries of types A and B yield only the A entries, which are then sorted by
   * sortOrder. With no type the result is an empty list and typeSet is not read.
   */
  final List<ProcessEntry> filterItems() {
    ProcessDefId selectType = getSelectedType();
    if (selectType == null) return Collections.emptyList();

    List<ProcessEntry> matches = new ArrayList<ProcessEntry>();
    for (ProcessEntry item : (List<ProcessEntry>) (List) typeSet.getEntries())
      if (Strings.equal(((ListItem) item.getField(0)).getValue(), selectType)) matches.add(item);

    Collections.sort(matches, sortOrder);
    return matches;
  }

  private boolean matchesFilter(FilterField filter) {
    ProcessEntry item = getItemList().getSelectedRow();
    if (item == null) return false;
    return item.matches(filter);
  }

  final EntryDetails getSelectedEntry() {
    ProcessEntry item = getItemList().getSelectedRow();
    if (item == null) return null;
    return item.getDetails();
  }

  final ProcessDefId getSelectedType() {
    return selectedType;
  }

  final Revision getSelectedRevision() {
    ListItem<Revision> revision = createRevisionSource().getSelected();
    if (revision == null) return null;
    return revision.getValue();
  }

  final ItemRef getSelectedState() {
    ListItem selected = createActionSource().getSelected();
    return ItemRef.of(selected);
  }

  public ButtonAction createSaveAction() {
    return new AdminSaveAction(this);
  }

  public FieldBinding createFieldBinding(FilterField forFilterField) {
    return new FilterFieldModel(this, forFilterField);
  }

  // The members that the process administration helpers read: the definitions as that screen lists
  // them, the selected definition, and the lists and rows made from them.

  Definitions definitions;
  /** The selected definition (the value of one of the definitions' items); null for none. */
  Object selectedDefinition;

  private final com.misalia.app.common.model.ModelFactory definitionsFactory = new ProcessDefinitionsFactory(this);
  private final com.misalia.app.common.model.ModelFactory rowsFactory = new ProcessRowsFactory(this);
  private final com.misalia.app.common.model.ModelFactory valuesFactory = new ProcessSelectionFactory(this);

  /** The definitions, with the selected one. */
  public ItemSource<Item> getDefinitionSource() {
    return (ItemSource) selectionCache.get(definitionsFactory);
  }

  /** The selected definition's values, with the selected one. */
  public ItemSource<Item<ProcessValue>> getVariableSource() {
    return (ItemSource) selectionCache.get(valuesFactory);
  }

  /** The selected definition's processes, with the selected one. */
  public Rows<ProcessRecord> getRows() {
    return (Rows) selectionCache.get(rowsFactory);
  }

  /**
   * Reads the definitions again: the first one is selected when none is, and a selection that is
   * no longer listed is dropped.
   */
  public void reloadDefinitions() {
    // With items [X, Y] and nothing selected, X's value is selected; with Y selected and a reload
    // listing only X, the selection is dropped. A null result clears the selection and an empty
    // one leaves a null selection null; notifyChanged runs in all cases.
    final DefinitionsLoad load = executor.execute(new DefinitionsLoad(session));
    definitions = load.getDefinitions();
    if (definitions == null) {
      selectedDefinition = null;
    } else if (selectedDefinition == null) {
      if (!definitions.getItems().isEmpty()) {
        selectedDefinition = ((Item) definitions.getItems().get(0)).get();
      }
    } else if (Item.find(definitions.getItems(), selectedDefinition) == null) {
      selectedDefinition = null;
    }
    notifyChanged();
  }

  final Object getSelectedDefinition() {
    return selectedDefinition;
  }

  /** The selected value; null when none is. */
  final ProcessValue getSelectedValue() {
    final Item<ProcessValue> selection = getVariableSource().getSelectedItem();
    return selection == null ? null : selection.get();
  }

  /** The selected definition's processes, ordered by their first three columns; none without a selection. */
  final List<ProcessRecord> getFilteredRows() {
    if (selectedDefinition == null || definitions == null) {
      return Collections.emptyList();
    }
    final List<ProcessRecord> result = new ArrayList<ProcessRecord>();
    for (final ProcessRecord row : definitions.getRows()) {
      // Cell 0 of each row is an item whose value is compared with the selected definition.
      if (Strings.equal(((Item) row.getCell(0)).get(), selectedDefinition)) {
        result.add(row);
      }
    }
    final List<Comparator<ProcessRecord>> columns = new ArrayList<Comparator<ProcessRecord>>();
    for (int column = 0; column < 3; column++) {
      columns.add(ProcessRecord.getColumnComparator(column));
    }
    // The lambda returns the first nonzero result of column comparators 0 to 2, so rows equal in
    // column 0 are ordered by column 1, then by column 2. Rows equal in all three keep their
    // order, as Collections.sort is stable.
    Collections.sort(result, (first, second) -> {
      for (final Comparator<ProcessRecord> column : columns) {
        final int order = column.compare(first, second);
        if (order != 0) {
          return order;
        }
      }
      return 0;
    });
    return result;
  }

  /** Changes whenever the definitions or the selected definition change. */
  final Object getSelectionState() {
    // A fresh list on each call; it equals an earlier state only when the definitions and the
    // selection are equal element by element.
    final List<Object> result = new ArrayList<Object>(2);
    result.add(definitions);
    result.add(selectedDefinition);
    return result;
  }

  /** Like the selection state, but it also changes with the selected value. */
  final Object getDetailState() {
    final List<Object> result = new ArrayList<Object>(3);
    result.add(definitions);
    result.add(selectedDefinition);
    result.add(getVariableSource().getSelectedItem());
    return result;
  }

  /** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
  public void load() {
    refreshAdminState();
  }
}
