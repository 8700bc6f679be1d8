package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LoadingTransaction;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.textexp.EvalEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calculates a document for a member tuple away from the screen, as the document model calculates
 * it on screen: the sheets of the definition give the ledger lines that the document covers for the
 * members, a ledger set loaded with those lines carries the document model, and one recalculation
 * of its cell matrix writes the result of each formula that has a ledger cell into the ledger set.
 */
public final class DocumentCalculator {

	private final DocumentDefinition definition;
	private final LabelList members;
	private final EvalEnvironment environment;
	private final Expression expression;
	private final Map<DocumentSheet, LedgerSpec> sheets;
	private Locale locale = Locale.getDefault();
	/** The transaction whose ledger set calculate(DocumentCatalog) lays the document out over. */
	private LoadingTransaction transaction;

	/**
	 * @param members the member of each dimension that the document is calculated for; every
	 *            parameter of the definition must have one
	 */
	public DocumentCalculator(final DocumentDefinition definition, final LedgerRegistry ledgers, final LabelList members,
			final EvalEnvironment environment, final Expression expression) {
		this.definition = definition;
		this.environment = environment;
		this.expression = expression;
		definition.checkLabels(members);
		// the parameters' members over the definition's own source members
		this.members = definition.resolveLabels(members);
		this.sheets = definition.evaluateSheets(ledgers, this.members, definition.getLabelValue(),
				definition.getSourceLabels(), sheet -> true, expression);
	}

	/**
	 * Lays the definition out for the participant's keys (range) with the dimension's keys, against
	 * what the application of the transaction (one that ChangeEvent.readTransaction opens) calculates
	 * its documents with, and adds the document's lines to the transaction's ledger set, which is
	 * then to be loaded before calculate(DocumentCatalog) runs. The application's dimension options
	 * (null where it has none) change nothing: the definition says how its values add up.
	 */
	public DocumentCalculator(final DocumentDefinition definition, final LedgerTransaction transaction,
			final ResponsibilityKeys dimension, final ResponsibilityKeys range, final DimensionOptions options) {
		this(definition, ((LoadingTransaction) transaction).getEnvironment().getLedgers(), range.combine(dimension).toTuple(),
				((LoadingTransaction) transaction).getEnvironment().getEnvironment(),
				((LoadingTransaction) transaction).getEnvironment().getExpression());
		this.transaction = (LoadingTransaction) transaction;
		this.transaction.getLedgerSet().addLines(getLines());
	}

	DocumentDefinition getDefinition() {
		return definition;
	}

	/** The member of each dimension that the document is laid out for. */
	LabelList getMembers() {
		return members;
	}

	Map<DocumentSheet, LedgerSpec> getSheets() {
		return sheets;
	}

	/** Whether the definition has a formula whose result goes into a ledger. */
	public static boolean isCalculable(final DocumentDefinition definition) {
		for (final DocumentSheet sheet : definition.getBreakRows()) {
			if (sheet.isOpen() && sheet.isCalculated() && sheet.isRecalculated()) {
				return true;
			}
		}
		return false;
	}

	/** The ledger lines that the document covers: the ledger set must be loaded with them. */
	public Collection<LedgerSpec> getLines() {
		return sheets.values();
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}

	/**
	 * Lays the document out over the loaded ledger set and recalculates it.
	 *
	 * @return the ledger cells that the document's formulas wrote, in document order
	 */
	public List<LedgerView> calculate(final LedgerView2 ledger) {
		final DocumentModel model = recalculate(ledger);
		final CellMatrix matrix = model.getCellMatrix();

		final List<LedgerView> cells = new ArrayList<>();
		for (final ColumnRow row : model.getRowAxis().getColumnRows()) {
			for (final ColumnRow column : model.getColumnAxis().getColumnRows()) {
				final CellContext context = matrix.findCell(column.getSpec2(), row.getSpec2());
				if (context == null || !context.hasFormula() || !context.hasSpecSource() || !context.isEnabled()) {
					continue;
				}
				final AbstractCell cell = (AbstractCell) model.getCell(column, row);
				cells.add(ledger.lookupCellByLabel(cell.getBeginDate(), cell.getEndDate()));
			}
		}
		return cells;
	}

	/**
	 * Lays the document out over the loaded ledger set of the transaction and recalculates it; the
	 * catalog records the document.
	 *
	 * @return the nodes of the document: its column axis, then its row axis
	 */
	public List<DocumentNode> calculate(final DocumentCatalog catalog) {
		final DocumentModel model = recalculate(transaction.getLedgerSet());
		final List<DocumentNode> nodes = new ArrayList<>();
		nodes.add(model.getColumnAxis());
		nodes.add(model.getRowAxis());
		catalog.add(definition, nodes);
		return nodes;
	}

	/** The document laid out over the ledger set, recalculated. */
	private DocumentModel recalculate(final LedgerView2 ledger) {
		final DocumentModel model = new DocumentModel(definition, ledger, members, environment, ValueLookup.IDENTITY, sheets,
				expression);
		model.setLocale(locale);
		final CellMatrix matrix = model.getCellMatrix();
		// a batch that opens and closes at once runs the recalculation to its fixed point
		matrix.onBegin();
		matrix.onCommit();
		return model;
	}
}
