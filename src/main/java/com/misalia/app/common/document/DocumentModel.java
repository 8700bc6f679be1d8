package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.events.StateListener;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.localledger.SimpleEvalContext;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.state.RunContext;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.DefaultHolder;
import com.misalia.basis.util.lang.Holder;
import com.misalia.basis.util.lang.ValueSupplier;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The runtime form of one document: its definition, the ledger that holds its values, the column
 * and row axes built from the definition, and the matrix of cells between them. The locale and the
 * display functions set here are read by the axes and the cells on every use.
 */
public final class DocumentModel implements com.misalia.app.common.data.Document {

	private final DocumentDefinition spec;
	private final LedgerView2 ledger;
	private final DocumentAxis columnAxis;
	private final DocumentAxis rowAxis;
	private final CellMatrix cellMatrix;
	private final EvalEnvironment environment;
	private final Holder<Translator<Object, Object>> functions = new DefaultHolder<Translator<Object, Object>>();
	private Locale locale = Locale.getDefault();
	private final LabelList dimension;
	private final Controller controller = new Controller();
	/** The retrieved document that this one was laid out from; null for one laid out on the server. */
	private Entry source;

	/**
	 * Builds both axes from the definition's axis specs and the cells between them.
	 *
	 * @param dimension the member tuple the document is shown for
	 * @param lookup reads the values of other ledgers for the cells
	 * @param ledgerSpecs the ledger of each sheet
	 * @param expression the member-list expression of the axes' loops
	 */
	DocumentModel(DocumentDefinition spec, LedgerView2 ledger, LabelList dimension, EvalEnvironment environment,
			ValueLookup lookup, Map<DocumentSheet, LedgerSpec> ledgerSpecs, Expression expression) {
		this.spec = spec;
		this.ledger = ledger;
		this.environment = environment;
		this.dimension = dimension;
		final ValueSupplier<Locale> localeSupplier = this::getLocale;
		final LocalizedContext context = new LocalizedContext(localeSupplier, getLabel(), dimension, functions);
		this.columnAxis = new DocumentAxis(spec.getColumnSpec(), ledger, dimension, environment, context,
				localeSupplier, false, expression);
		this.rowAxis = new DocumentAxis(spec.getRowSpec(), ledger, dimension, environment, context,
				localeSupplier, false, expression);
		this.columnAxis.initialize();
		this.rowAxis.initialize();
		this.cellMatrix = new CellMatrix(this, columnAxis, rowAxis, lookup, ledger, ledgerSpecs, dimension,
				localeSupplier, functions::get);
	}

	/**
	 * Lays a retrieved document out on the client: the form of the form list that the document has
	 * rows for (the list's first form where it has none), over a ledger set of the application's
	 * metadata as the client holds it and of the values that the document carries, for the
	 * document's point of view, with the values of the document's rows entered into their cells.
	 */
	public DocumentModel(FormData form, Entry entry, RunContext context) {
		this(new ClientLayout(form, entry, context));
	}

	/**
	 * Lays a form out on the client for a point of view over the application's metadata as the
	 * client holds it, with no values: the document designers' preview of a spec that is not saved
	 * yet.
	 */
	public static DocumentModel preview(DocumentDefinition form, PointOfView pov, LedgerRegistry registry) {
		return new DocumentModel(new ClientLayout(form, pov, null, registry, null));
	}

	private DocumentModel(ClientLayout layout) {
		this(layout.calculator.getDefinition(), layout.ledger, layout.calculator.getMembers(), layout.environment,
				ValueLookup.IDENTITY, layout.calculator.getSheets(), layout.expression);
		this.source = layout.entry;
		enterValues();
	}

	/**
	 * Enters the value of each row of the document that this one was laid out from into the cell of
	 * its ledger line, where that cell is not calculated.
	 */
	private void enterValues() {
		final List<List<String>> rows = source == null ? null : source.getContent().get(spec.label());
		if (rows == null || rows.isEmpty()) {
			return;
		}
		final Map<List<String>, String> values = new java.util.HashMap<>();
		for (final List<String> row : rows) {
			values.put(lineOf(row), row.get(1));
		}
		for (final ColumnRow row : rowAxis.getColumnRows()) {
			for (final ColumnRow column : columnAxis.getColumnRows()) {
				final AbstractCell cell = (AbstractCell) getCell(column, row);
				// a calculated cell takes its value from its formula
				final com.misalia.app.common.localledger.LedgerView line = cell instanceof CalcCell ? null : cell.localLedger;
				final String value = line == null ? null : values.get(lineOf(DocumentBuilder.rowOf(line)));
				if (value != null) {
					cell.setText(value);
				}
			}
		}
	}

	/** A row without its value: the ledger line that it stands for. */
	private static List<String> lineOf(List<String> row) {
		final List<String> line = new java.util.ArrayList<>(row);
		line.remove(1);
		return line;
	}

	/** What a document is laid out from on the client. */
	private static final class ClientLayout {
		final Entry entry;
		final Expression expression;
		final EvalEnvironment environment;
		final DocumentCalculator calculator;
		final LocalLedgerSet ledger;

		ClientLayout(FormData form, Entry entry, RunContext context) {
			this(definitionOf(form, entry), entry.getSelection(), entry.getLedger(),
					LedgerRegistry.create((MetadataDiff) context.getMetadata()), entry);
		}

		/**
		 * The form laid out for the point of view over the registry and the values (none when
		 * null); entry is the retrieved document, or null.
		 */
		ClientLayout(DocumentDefinition definition, PointOfView pov, LocalLedger values, LedgerRegistry registry,
				Entry entry) {
			this.entry = entry;
			// the client holds no settings text of the application: the expression is its dimensions alone
			this.expression = new DimensionExpression(null);
			this.environment = new SimpleEvalContext(registry);
			this.calculator = new DocumentCalculator(definition, registry, SortedTuple.fromMap(pov.getMappings()),
					environment, expression);
			this.ledger = new LocalLedgerSet(registry,
					(values == null ? new LocalLedger() : values.snapshotValues()).newTagWriter(), expression);
			ledger.addLines(calculator.getLines());
			ledger.setSilent(true);
		}

		/** The form of the form list that the document has rows for, else the list's first form. */
		private static DocumentDefinition definitionOf(FormData form, Entry entry) {
			final Map<com.misalia.basis.label.Label, DocumentDefinition> forms = ((DocumentStructure) form).getForms();
			DocumentDefinition definition = forms.isEmpty() ? null : forms.values().iterator().next();
			for (final com.misalia.basis.label.Label label : entry.getContent().keySet()) {
				if (forms.containsKey(label)) {
					definition = forms.get(label);
					break;
				}
			}
			if (definition == null) {
				throw new IllegalArgumentException("The form list has no form.");
			}
			return definition;
		}
	}

	/** The unit indication of the definition's report format, as shown above the table. */
	public String getUnitDescription() {
		return spec.getTextFormat().compile(FormulaType.TITLE_EXPRESSIONS, environment)
				.toDisplayString(columnAxis.getLocalizedContext().withResolver(columnAxis));
	}

		public DocumentDefinition getSpec() {
		return spec;
	}

	public LedgerView2 getLedger() {
		return ledger;
	}

	boolean isLedgerLoaded() {
		return ledger.isLoaded();
	}

	DocumentAxis getColumnAxis() {
		return columnAxis;
	}

	DocumentAxis getRowAxis() {
		return rowAxis;
	}

	CellMatrix getCellMatrix() {
		return cellMatrix;
	}

	/** The cell between the column and the row. */
	public DocumentTemplate getCell(ColumnRow column, ColumnRow row) {
		return cellMatrix.getCell(column, row);
	}

	/** Told of every column, loop detail and loop that the column axis adds. */
	void registerColumnListener(ElementVisitor listener) {
		columnAxis.addListener(listener);
	}

	/** Told of every column, loop detail and loop that the row axis adds. */
	void registerRowListener(ElementVisitor listener) {
		rowAxis.addListener(listener);
	}

	/** The fixed columns and rows of the column axis, in document order. */
	List<ColumnRow> getColumnRows() {
		return columnAxis.getVisibleColumnRows();
	}

	/**
	 * The elements of the row axis: its fixed column rows, the loops that grouping accepts and,
	 * with includeDetails, the details of loops that are not hidden.
	 */
	List<ElementDefinition> getColumns(GroupingSpec grouping, boolean includeDetails) {
		return rowAxis.collectDefinitions(grouping, includeDetails);
	}

	/** The greatest number of keys (the spec scope) of any element of the row axis. */
	int getMaxRows() {
		int max = 0;
		for (ElementDefinition element : getColumns(GroupingSpec.ANY, true)) {
			max = Math.max(max, element.getSpecScope().size());
		}
		return max;
	}

	/** The definition's label, or "" without one. */
	public String getLabel() {
		return spec.label() == null ? "" : spec.label().toString();
	}

	/** The definition's label, as file names name the document. */
	@Override
	public String getName() {
		return getLabel();
	}

	/** The definition's name in the current locale. */
	public String getDisplayName() {
		final String text = LocalizedString.textOf(spec.getEntryDocument(), locale);
		return text == null ? getLabel() : text;
	}

	/** The label of the definition's source ledger and the definition's label, as ledger/label. */
	public String buildTitle() {
		return spec.getLabelValue() + "/" + getLabel();
	}

	/** The definition's label. */
	public String getDocumentTitle() {
		return getLabel();
	}

	/** The number of dimensions of the member tuple that the ledger shows. */
	public int getDimensionCount() {
		return ledger.getDimensionTuple().size();
	}

	/** The label of the x-th dimension of the member tuple. */
	public String getDimensionItemLabel(int x) {
		return String.valueOf(ledger.getDimensionTuple().labelAt(x));
	}

	/** The name of the y-th field of the column axis. */
	public String getColumnHeader(int y) {
		return columnAxis.getLabelName(y);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/** Shows the document in the locale of its data source ({@link #setLocale}). */
	public void setData(Locale locale) {
		setLocale(locale);
	}

	/**
	 * The document's validation messages at the given level and above, errors first (at most twenty
	 * and a summary). The flag is handed to the cells' issue collection as CellMatrix.validate takes it.
	 */
	public List<ValidationMessage> collectMessages(ValidationLevel level, boolean sheetSpoolValidated) {
		return cellMatrix.validate(level, sheetSpoolValidated);
	}

	/** The document's validation messages at the given level and above. */
	public List<ValidationMessage> getMessages(ValidationLevel level) {
		return collectMessages(level, false);
	}

	/** The title that a form's log names the document by: the definition's name. */
	public String getTitle() {
		return getDocumentTitle();
	}

	/** The display unit functions that the cells format their values with. */
	@SuppressWarnings("unchecked")
	public void setFunctions(Translator units) {
		functions.set(units);
	}

	/** The state of the document as its form runs it. */
	public Controller getController() {
		return controller;
	}

	/** The point of view that the document is shown for: the members of its member tuple. */
	public PointOfView getSelection() {
		return new PointOfView(dimension.getAliasMap());
	}

	/** Whether the document's values may not be changed: its ledger set is protected (a frozen edition's). */
	public boolean isReadOnly() {
		return isLedgerLoaded();
	}

	/** Whether the document's formulas have been calculated ({@link Controller#initialize()}). */
	public boolean isComplete() {
		return controller.initialized;
	}

	/** Whether the document can be checked now (the gadget tasks): once it is complete. */
	public boolean canValidate() {
		return isComplete();
	}

	/** The extent of the column axis: its columns, and the cells of the table. */
	public int[] getPrimaryExtent() {
		return new int[] { getColumnRows().size(), getColumnRows().size() * getRows().size() };
	}

	/** The extent of the row axis: its rows, and the keys of its widest element. */
	public int[] getSecondaryExtent() {
		return new int[] { getRows().size(), getMaxRows() };
	}

	private List<ColumnRow> getRows() {
		return rowAxis.getColumnRows();
	}

	/** The index of the row among the document's rows (its model row in the table); -1 for none. */
	public int getRowIndex(FormRow row) {
		return getRows().indexOf(row);
	}

	/** The document's value, to tell a change of the shown document: the document itself. */
	public Object getValue() {
		return this;
	}

	/**
	 * The document as it stands now, to be saved: each cell that stands for a ledger line and holds a
	 * value, as the row that a form's import reads (see {@link DocumentBuilder}), under the definition's label,
	 * for the participant, edition and point of view of the document it was laid out from, with the
	 * values of its ledger set.
	 */
	public Entry getEntry() {
		final List<List<String>> rows = new java.util.ArrayList<>();
		for (final ColumnRow row : getRows()) {
			for (final ColumnRow column : getColumnRows()) {
				final AbstractCell cell = (AbstractCell) getCell(column, row);
				final com.misalia.app.common.localledger.LedgerView line = cell.localLedger;
				final List<String> entry = line == null ? null : DocumentBuilder.rowOf(line);
				if (entry != null && !entry.get(1).isEmpty()) {
					rows.add(entry);
				}
			}
		}
		final Map<com.misalia.basis.label.Label, List<List<String>>> content = new java.util.LinkedHashMap<>();
		content.put(spec.label(), rows);
		final Document document = source instanceof Document ? (Document) source : null;
		return new CalculatedDocument(document == null ? null : document.getLedgerEdition(),
				document instanceof CalculatedDocument ? ((CalculatedDocument) document).getParticipant() : null,
				document == null ? null : document.getParticipantCode(), content, spec.isEnabled(),
				DocumentCalculator.isCalculable(spec), getSelection(), ledger.getLedger());
	}

	/**
	 * The state of a document as its form runs it: its ledger read, its formulas calculated, and
	 * whether it holds values that the server has not saved yet. Its listeners are told of each step.
	 */
	public final class Controller {

		private final List<StateListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

		private boolean pending;

		private boolean running;

		private boolean initialized;

		public void addListener(StateListener listener) {
			listeners.add(listener);
		}

		public void removeListener(StateListener listener) {
			listeners.remove(listener);
		}

		/** Enters the values of the document that this one was laid out from into their cells again. */
		public void preload() {
			enterValues();
		}

		/** Calculates the document's formulas to their fixed point and tells the listeners it is open. */
		public void initialize() {
			running = true;
			try {
				// a batch that opens and closes at once runs the recalculation, as DocumentCalculator does
				cellMatrix.onBegin();
				cellMatrix.onCommit();
				initialized = true;
			} finally {
				running = false;
			}
			for (StateListener listener : listeners) {
				listener.onOpen();
			}
		}

		/** Whether the document's formulas are being calculated. */
		public boolean isRunning() {
			return running;
		}

		/** Whether the document holds values that the server has not saved yet. */
		public boolean isPending() {
			return pending;
		}

		/** Marks the document as holding values not saved yet, or saved, and tells the listeners. */
		public void setPending(boolean pending) {
			this.pending = pending;
			for (StateListener listener : listeners) {
				listener.onUpdate();
			}
		}
	}
}
