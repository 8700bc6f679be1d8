package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerView2;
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
public final class DocumentModel {

	private final DocumentDefinition spec;
	private final LedgerView2 ledger;
	private final DocumentAxis columnAxis;
	private final DocumentAxis rowAxis;
	private final CellMatrix cellMatrix;
	private final EvalEnvironment environment;
	private final Holder<Translator<Object, Object>> functions = new DefaultHolder<Translator<Object, Object>>();
	private Locale locale = Locale.getDefault();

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
		final ValueSupplier<Locale> localeSupplier = this::getLocale;
		final LocalizedContext context = new LocalizedContext(localeSupplier, spec.getName(), dimension, functions);
		this.columnAxis = new DocumentAxis(spec.getColumnSpec(), ledger, dimension, environment, context,
				localeSupplier, false, expression);
		this.rowAxis = new DocumentAxis(spec.getRowSpec(), ledger, dimension, environment, context,
				localeSupplier, false, expression);
		this.columnAxis.initialize();
		this.rowAxis.initialize();
		this.cellMatrix = new CellMatrix(this, columnAxis, rowAxis, lookup, ledger, ledgerSpecs, dimension,
				localeSupplier, functions::get);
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

	/** The definition's name in the current locale. */
	public String getDisplayName() {
		final String text = LocalizedString.textOf(spec.getEntryDocument(), locale);
		return text == null ? getLabel() : text;
	}

	/** The ledger's label and the definition's name, as ledger/name. */
	public String buildTitle() {
		return ledger.getLabel() + "/" + spec.getName();
	}

	/** The definition's name. */
	public String getDocumentTitle() {
		return spec.getName();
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
}
