package com.misalia.app.uimodel.ledgerhistory;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LabelSelector;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.selector.SelectorModel;
import com.misalia.app.common.support.SelectableTreeModel;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.DeleteLedgerHistory;
import com.misalia.app.csvexport.RetrieveApplicationMetadata;
import com.misalia.app.csvexport.RetrieveLedgerDelta;
import com.misalia.app.csvexport.RetrieveLedgerEditionTree;
import com.misalia.app.csvexport.RetrieveLedgerGenerationList;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;
import com.misalia.app.uimodel.editor.RowSelection;
import com.misalia.app.uimodel.paging.PagingModel;
import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.client.command.CommandBus;
import com.misalia.framework.ui.action.Action2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ledger change history of an application: the generations of the chosen ledger edition in
 * two lists, one page of each at a time, and the values of the entries that changed from the
 * generation chosen in the first ("since") to the one chosen in the second ("to"), narrowed to
 * the criteria: the scenario and the members of some dimensions that the criteria dialog chose.
 * The generations, the difference and the deletion of the edition's history are the server's
 * ledger commands.
 */
public class LedgerHistoryModel extends FormGadgetBase {

	static final int PAGE_SIZE = 100;

	/** Must stay in this order: the history tables name their columns so. */
	static final String[] HISTORY_COLUMNS = { "Creation Time", "Creator Name", "Creation Method" };

	/** The ledger first and the two values last, as the difference table heads them. */
	static final String[] DELTA_COLUMNS = { "Ledger", "Scenario", "Fiscal Year", "Members", "Value Before Update",
			"Value After Update" };

	private final CommandBus bus;
	private final ApplicationId application;

	/** The application's editions with their keys; read when first asked for. */
	private Map<Edition, EditionKey> editions;
	private Edition edition;
	private LedgerGenerationInfo since;
	private LedgerGenerationInfo to;
	/**
	 * The criteria: the scenario that the difference is narrowed to (its key; null for every
	 * scenario) and the member chosen in each dimension that narrows it (its selection).
	 */
	private final LabelSelector criteria = new LabelSelector();
	/** The criteria dialog's model over the application's scenarios and dimensions; read when first asked for. */
	private ParameterEditorUiModel criteriaEditor;

	private final HistoryTable sinceList = new HistoryTable(new SelectionListener<LedgerGenerationInfo>() {
		@Override
		public void selected(final int index, final LedgerGenerationInfo item) {
			since = item;
		}
	});

	private final HistoryTable toList = new HistoryTable(new SelectionListener<LedgerGenerationInfo>() {
		@Override
		public void selected(final int index, final LedgerGenerationInfo item) {
			to = item;
		}
	});

	private final PagingModel<LedgerGenerationInfo> sincePaging = new PagingModel<LedgerGenerationInfo>(PAGE_SIZE,
			this::readGenerations, page -> sinceList.show(page.items));

	private final PagingModel<LedgerGenerationInfo> toPaging = new PagingModel<LedgerGenerationInfo>(PAGE_SIZE,
			this::readGenerations, page -> toList.show(page.items));

	private final DeltaTable deltaTable = new DeltaTable();

	private final ValueModel<String> editionType = new AbstractValueSource<String>() {
		@Override
		public String read() {
			return edition == null ? "" : String.valueOf(getEditions().get(edition));
		}
	};

	private final UiAction showDeltaAction = new Action2() {
		@Override
		public boolean isAvailable() {
			return edition != null && since != null && to != null;
		}

		@Override
		protected void doExecute() {
			showDelta();
		}
	};

	private final FormCommand deleteCommand = new FormCommand() {
		@Override
		public boolean canCommit() {
			return edition != null;
		}

		@Override
		public void commit(final boolean cascade) {
			deleteHistory(cascade);
		}
	};

	/**
	 * @param bus the link that the ledger commands go to
	 * @param application the application whose ledger history is shown
	 */
	public LedgerHistoryModel(final CommandBus bus, final ApplicationId application) {
		this.bus = bus;
		this.application = application;
	}

	/** The application's editions with their keys, in the order of their keys' text. */
	public Map<Edition, EditionKey> getEditions() {
		if (editions == null) {
			final List<Map.Entry<Edition, EditionKey>> entries = new ArrayList<Map.Entry<Edition, EditionKey>>(
					bus.execute(new RetrieveLedgerEditionTree(application)).getDerivedLedgers().entrySet());
			entries.sort(Comparator.comparing(entry -> String.valueOf(entry.getValue())));
			editions = new LinkedHashMap<Edition, EditionKey>();
			for (final Map.Entry<Edition, EditionKey> entry : entries) {
				editions.put(entry.getKey(), entry.getValue());
			}
		}
		return editions;
	}

	public Edition getSelectedEdition() {
		return edition;
	}

	/** Shows the first page of the edition's generations in both lists, with no difference yet. */
	public void setSelectedEdition(final Object selected) {
		edition = selected instanceof Edition ? (Edition) selected : null;
		since = null;
		to = null;
		deltaTable.show(new ArrayList<Map.Entry<EntryKey, Pair<Object, Object>>>());
		if (edition == null) {
			sincePaging.clear();
			toPaging.clear();
		} else {
			sincePaging.loadPage(0);
			toPaging.show(sincePaging.getPage());
		}
		fireChanged();
	}

	/** The key of the edition shown, as its field shows it. */
	public ValueModel<String> getEditionType() {
		return editionType;
	}

	public ListTableModel<LedgerGenerationInfo> getSinceHistoryList() {
		return sinceList;
	}

	public ListTableModel<LedgerGenerationInfo> getToHistoryList() {
		return toList;
	}

	public PagingModel<LedgerGenerationInfo> getSincePaging() {
		return sincePaging;
	}

	public PagingModel<LedgerGenerationInfo> getToPaging() {
		return toPaging;
	}

	/**
	 * The criteria as the criteria dialog edits them: one of the application's scenarios, and a
	 * member of each dimension that narrows the difference.
	 */
	public ParameterEditorUiModel getCriteria() {
		if (criteriaEditor == null) {
			criteriaEditor = new ParameterEditorUiModel(criteria, new CriteriaChoices(), ModelContext.DEFAULT);
		}
		return criteriaEditor;
	}

	public UiAction getShowDeltaAction() {
		return showDeltaAction;
	}

	public ListTableModel<Map.Entry<EntryKey, Pair<Object, Object>>> getDeltaTable() {
		return deltaTable;
	}

	/** Deletes the history of the edition shown (with cascade, of the editions derived from it too). */
	public FormCommand getDeleteCommand() {
		return deleteCommand;
	}

	/** The application's editions under one root, as the edition picker shows them (see {@link #getEditions()}). */
	public SelectableTreeModel getEditionTree() {
		final Map<Object, Object> parents = new LinkedHashMap<Object, Object>();
		for (final Edition one : getEditions().keySet()) {
			parents.put(one, null);
		}
		return new SelectableTreeModel(parents);
	}

	/** The deletion of the edition's history. */
	public FormCommand getHistoryDeletion() {
		return getDeleteCommand();
	}

	public UiAction getShowDeltaCommand() {
		return getShowDeltaAction();
	}

	public ValueModel<String> getEditionTypeSource() {
		return getEditionType();
	}

	public ListTableModel<LedgerGenerationInfo> getSinceHistoryTable() {
		return getSinceHistoryList();
	}

	public ListTableModel<LedgerGenerationInfo> getToHistoryTable() {
		return getToHistoryList();
	}

	/** The "since" list's pages as a pager moves through them (over {@link #getSincePaging()}). */
	public RowSelection getSinceSelection() {
		return rowsOf(sincePaging);
	}

	/** The "to" list's pages as a pager moves through them (over {@link #getToPaging()}). */
	public RowSelection getToSelection() {
		return rowsOf(toPaging);
	}

	/**
	 * The pages of a list as a row selection: its index is the page size, an index set loads the
	 * page that holds that row, and the page loaded is its display format.
	 */
	private RowSelection rowsOf(final PagingModel<LedgerGenerationInfo> paging) {
		return new RowSelection() {
			@Override
			public int getIndex() {
				return paging.getPageSize();
			}

			@Override
			public void setIndex(final int newIndex) {
				paging.loadPage(newIndex / paging.getPageSize());
				fireChanged();
			}

			@Override
			public Page getDisplayFormat() {
				return paging.getPage();
			}
		};
	}

	/**
	 * Shows the entries whose values changed from the "since" generation to the "to" generation,
	 * in the order of their keys.
	 */
	void showDelta() {
		final RetrieveLedgerDelta delta = bus.execute(new RetrieveLedgerDelta(application, edition, to.getIndex(),
				since.getIndex(), criteria.getKey(), ResponsibilityKeys.of(criteria.getSelection()), null));
		final List<Map.Entry<EntryKey, Pair<Object, Object>>> rows = new ArrayList<Map.Entry<EntryKey, Pair<Object, Object>>>(
				delta.getDeltas().entrySet());
		rows.sort(Comparator.comparing(entry -> String.valueOf(entry.getKey())));
		deltaTable.show(rows);
		fireChanged();
	}

	void deleteHistory(final boolean cascade) {
		bus.execute(new DeleteLedgerHistory(application, edition, getEditions().get(edition), cascade));
		editions = null;
		setSelectedEdition(null);
	}

	private Page<LedgerGenerationInfo> readGenerations(final int startingIndex, final int maxSize) {
		return bus.execute(new RetrieveLedgerGenerationList(application, edition, startingIndex, maxSize))
				.getGenerations();
	}

	/**
	 * What the criteria choose from: the application's scenarios (the key's items) and its
	 * dimensions (whose members the selection chooses), as the server holds them now.
	 */
	private final class CriteriaChoices implements SelectorModel {
		private final List<RenderContext> scenarios = bus.execute(new RetrieveScenarioTable(application))
				.getScenarioTable().getRows();
		private final LedgerRegistry metadata = LedgerRegistry.create((MetadataDiff) bus.execute(
				new RetrieveApplicationMetadata(application)).getMetadata().getMetadata());

		@Override
		public List<? extends Labeled> getLedgers() {
			return scenarios;
		}

		@Override
		public Map<Label, ? extends DimensionDefinition> getDimensionMap() {
			return metadata.getDimensionMap();
		}
	}

	/** A list whose rows are replaced as its pages are loaded. */
	private class ReloadedTable<T> extends ListTableModel<T> {
		ReloadedTable(final TableColumnSpec<T> columns, final SelectionListener<T> listener) {
			super(LedgerHistoryModel.this, new ArrayList<T>(), columns, listener);
		}

		final void show(final List<T> shown) {
			rows.clear();
			rows.addAll(shown);
			refresh();
		}
	}

	/** A generation's time (a {@link DateTimeValue}), its creator and its method. */
	private final class HistoryTable extends ReloadedTable<LedgerGenerationInfo> {
		HistoryTable(final SelectionListener<LedgerGenerationInfo> listener) {
			super(new TableColumnSpec<LedgerGenerationInfo>() {
				@Override
				public int getColumnCount() {
					return HISTORY_COLUMNS.length;
				}

				@Override
				public String getColumnName(final int column) {
					return HISTORY_COLUMNS[column];
				}

				@Override
				public Object getValueAt(final LedgerGenerationInfo generation, final int column) {
					switch (column) {
					case 0:
						return generation.getNamespace() instanceof Timestamp
								? (DateTimeValue) ((Timestamp) generation.getNamespace())::toDate
								: generation.getNamespace();
					case 1:
						return generation.getBasis();
					default:
						return generation.getName();
					}
				}

				@Override
				public boolean isSelectable(final LedgerGenerationInfo generation) {
					return true;
				}
			}, listener);
		}
	}

	/** An entry's ledger, scenario, fiscal year and members, and its value before and after. */
	private final class DeltaTable extends ReloadedTable<Map.Entry<EntryKey, Pair<Object, Object>>> {
		DeltaTable() {
			super(new TableColumnSpec<Map.Entry<EntryKey, Pair<Object, Object>>>() {
				@Override
				public int getColumnCount() {
					return DELTA_COLUMNS.length;
				}

				@Override
				public String getColumnName(final int column) {
					return DELTA_COLUMNS[column];
				}

				/** The server gives each entry's values as (before, after): at the "since" and the "to" generation. */
				@Override
				public Object getValueAt(final Map.Entry<EntryKey, Pair<Object, Object>> entry, final int column) {
					switch (column) {
					case 0:
						return entry.getKey().getLedger().getLedger();
					case 1:
						return entry.getKey().getLedger().getScenario();
					case 2:
						return entry.getKey().getLedger().getFiscalYear();
					case 3:
						return entry.getKey().getMembers();
					case 4:
						return entry.getValue().first;
					default:
						return entry.getValue().second;
					}
				}

				@Override
				public boolean isSelectable(final Map.Entry<EntryKey, Pair<Object, Object>> entry) {
					return true;
				}
			}, null);
		}
	}
}
