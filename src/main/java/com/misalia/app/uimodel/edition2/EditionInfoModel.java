/*
 * Backs an edition view: the edition chosen from the edition tree is loaded through server
 * requests, and its revisions feed two lists, a primary and a secondary one, beside a metadata
 * table and a summary parameter table. setInfo or setSelectedEdition calls load, which fetches the
 * first revision page and stores the document and edition data the server returns. The row
 * sources, selection listeners, save command and description read and write this model's
 * package-visible fields. load and the selection listeners end in fireChanged, which reaches the
 * three bindings registered in the constructor.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.basis.account.AccountStore;
import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.base.i18n.types.Symbol;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.core.model.entity.Document;
import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.entry.EditionData;
import com.misalia.app.common.entry.LedgerEntry;
import com.misalia.app.common.metadata.MetadataGroup;
import com.misalia.app.common.metadata.MetadataSet;
import com.misalia.app.common.ledger.LabelSelector;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.model.CommandModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.service.edition.request.RevisionPageRequest;
import com.misalia.app.service.edition.request.SummaryRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;
import com.misalia.app.uimodel.editor.RowSelector;
import com.misalia.app.uimodel.scenario.ScenarioTreeModel;
import com.misalia.app.uimodel.scenario.ValueItem;

import com.misalia.framework.ui.binding.BindingNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class EditionInfoModel extends PropertyOwner {

	public static final String CREATION_TIME = "Creation Time";
	public static final String CREATOR_NAME = "Creator Name";
	public static final String CREATION_METHOD = "Creation Method";

	/**
	 * Header of the revision table; entries pair by index with COLUMN_TYPES and with the column
	 * numbers 0 to 2 that RowTableModel switches on, so reorder all three together.
	 */
	static final String[] COLUMN_NAMES = {
			CREATION_TIME,
			CREATOR_NAME,
			CREATION_METHOD,
	};

	static final Class[] COLUMN_TYPES = {
			DateTime.class,
			AccountStore.class,
			String.class,
	};

	/**
	 * Caption of the placeholder row that RowSource appends to the primary list, in English and
	 * Japanese.
	 */
	static final LocalizedText INITIAL_DATA_TITLE = LocalizedText.of(new String[][]{
			{"en", "Initial Data of the Edition"},
			{"ja", "版の初期値"},
	});

	/**
	 * Shared empty page that both row sources get while no document is loaded.
	 */
	private static final Page<Revision> EMPTY_PAGE = new Page<Revision>(Collections.<Revision>emptyList(), 0, 0);

	private static List<MetaRow> toRows(Map<LedgerEntry, Pair<Object, Object>> meta) {
		List<MetaRow> rows = new ArrayList<MetaRow>(meta.size());
		for (Map.Entry<LedgerEntry, Pair<Object, Object>> entry : meta.entrySet()) {
			rows.add(new MetaRow(entry.getKey(), entry.getValue().first, entry.getValue().second));
		}
		return rows;
	}

	/**
	 * Revisions fetched for the first page by load; RowSource keeps its own page size for later
	 * paging.
	 */
	private static final int PAGE_SIZE = 100;

	final ApplicationModel context;
	final LabelSelector store;
	final RecordRepository session;

	/**
	 * Edition being shown; null until a document loads, and while it is null saving and paging do
	 * nothing.
	 */
	Document document;
	EditionData editionData;

	/**
	 * Metadata rows; each selection listener resets this to an empty list when its selection
	 * changes.
	 */
	List<MetaRow> rows = Collections.emptyList();

	/**
	 * Item the description is built from; load replaces it with a new item made from the server's
	 * reply.
	 */
	ValueItem currentInfo;
	/**
	 * Revisions last picked in each list, compared by identity in the selection listeners.
	 */
	Revision selectedPrimary;
	Revision selectedSecondary;

	private final ParameterEditorUiModel summaryTable;

	/** The metadata symbols of all groups, the metadata rows' columns. */
	final List<Symbol> columns;

	/**
	 * Only the primary source (flag true) appends the initial-data placeholder row.
	 */
	private final RowSource primarySource = new RowSource(
			this,
			true,
			new PrimarySelectionListener(this)
	);

	private final RowSource secondarySource = new RowSource(
			this,
			false,
			new SecondarySelectionListener(this)
	);

	/**
	 * Replaced on each load, so the state key RowSource pairs from it and its page changes after
	 * every reload.
	 */
	Object version = new Object();

	final SourceBinding<Revision> primaryList = new SourceBinding<Revision>(this.primarySource);
	final SourceBinding<Revision> secondaryList = new SourceBinding<Revision>(this.secondarySource);
	private final SourceBinding metadataList;
	private final CommandModel saveCommand = new SaveCommand(this);
	private final ButtonAction clearAction = new ClearAction(this);

	private final ObservableValue description = new DescriptionProvider(this);

	/**
	 * Merges the columns of every metadata group into one list in Symbol natural order, dropping
	 * duplicates; for example groups with columns {B, A} and {A, C} give [A, B, C].
	 */
	static List<Symbol> collectColumns(MetadataSet meta) {
		SortedSet<Symbol> set = new TreeSet<Symbol>();

		for (MetadataGroup one : (Collection<MetadataGroup>) (Collection) meta.getGroups().values()) {
			set.addAll(one.getColumns());
		}

		return new ArrayList<Symbol>(set);
	}

	public EditionInfoModel(ApplicationModel context, RecordRepository session, MetadataSet meta) {
		super(context);
		this.context = context;
		this.session = session;

		this.store = new LabelSelector();
		// The summary table is built on the fresh store created just above.
		this.summaryTable = new ParameterEditorUiModel(this.store, meta, ModelContext.DEFAULT);
		this.columns = collectColumns(meta);
		this.metadataList = new SourceBinding(new MetadataSource(this));

		addSource(this.primaryList);
		addSource(this.secondaryList);
		addSource(this.metadataList);
	}

	/**
	 * A model over the application's metadata as the context holds it: the context's ledger
	 * registry, whose ledgers are the metadata's groups.
	 */
	public EditionInfoModel(ApplicationModel context, RecordRepository session,
			com.misalia.app.common.metadata.Metadata meta) {
		this(context, session, (MetadataSet) context.getApplicationCache().getEntry());
	}

	/**
	 * Accepts null or a ValueItem whose key is the document and value the edition data; any other
	 * object is treated like null and clears the view.
	 */
	public void setInfo(Object info) {
		if (info == null) {
			currentInfo = null;
			load(null, null);
		} else if (info instanceof ValueItem) {
			ValueItem item = (ValueItem) info;
			currentInfo = item;
			load(item.getKey(), item.getValue());
		} else {
			currentInfo = null;
			load(null, null);
		}
	}

	public Object getInfo() {
		return currentInfo;
	}

	/** The edition shown, as the ledger history's edition picker reads it. */
	public Object getSelectedEdition() {
		return getInfo();
	}

	/** Shows the edition chosen in the ledger history's edition picker. */
	public void setSelectedEdition(Object edition) {
		setInfo(edition);
	}

	/** The application's edition tree, which the edition picker shows. */
	public TreeModelProvider getEditionTree() {
		return getSummary();
	}

	/**
	 * Without a document both lists get the empty page; with one, the first page of up to
	 * PAGE_SIZE revisions is requested, and the reply's document and edition data replace the
	 * arguments, so the view shows what the server returned, with the same page in both lists.
	 */
	final void load(Document document, EditionData data) {
		this.document = document;
		this.editionData = data;

		if (this.document == null) {
			this.primarySource.page = EMPTY_PAGE;
			this.secondarySource.page = EMPTY_PAGE;
		} else {
			RevisionPageRequest cmd = new RevisionPageRequest(this.session, document, 0, PAGE_SIZE);
			cmd = getConnection().execute(cmd);
			this.document = cmd.getDocument();
			this.editionData = cmd.getEditionData();
			this.currentInfo = new ValueItem(this.document, this.editionData);
			this.primarySource.page = cmd.getPage();
			this.secondarySource.page = cmd.getPage();
		}

		this.version = new Object();
		fireChanged();
	}

	public void onCleared() {
	}

	/**
	 * Sends a new summary request on every call, including each getEditionTree call, and builds a
	 * fresh tree from the reply.
	 */
	public TreeModelProvider getSummary() {
		SummaryRequest cmd = new SummaryRequest(this.session);
		cmd = getConnection().execute(cmd);

		return ScenarioTreeModel.buildTree(cmd);
	}

	public ObservableValue getDescription() {
		return this.description;
	}

	public CommandModel getSaveCommand() {
		return this.saveCommand;
	}

	public DataSource getPrimaryList() {
		return this.primaryList;
	}

	public DataSource getSecondaryList() {
		return this.secondaryList;
	}

	public RowSelector getPrimarySource() {
		return this.primarySource;
	}

	public RowSelector getSecondarySource() {
		return this.secondarySource;
	}

	public DataSource getMetadataList() {
		return this.metadataList;
	}

	public ButtonAction getClearAction() {
		return this.clearAction;
	}

	public ParameterEditorUiModel getSummaryTable() {
		return this.summaryTable;
	}

	/** Registers a list of this model, so that this model's changes reach it. */
	private void addSource(BindingNode source) {
		register(source);
	}

	/** The session's link to the server, which this model's requests go to. */
	ServerConnection getConnection() {
		// Creates a new connection over the application's command bus on every call.
		return new ServerConnection(this.context.getCommandBus());
	}

	/** Read-only while the open application is (see {@link ApplicationModel#isReadOnly()}). */
	boolean isReadOnly() {
		return this.context.isReadOnly();
	}
}
