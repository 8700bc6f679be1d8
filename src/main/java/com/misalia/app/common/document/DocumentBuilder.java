package com.misalia.app.common.document;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the document of a form list's forms over a ledger, for a participant and a point of view.
 * The forms are calculated when the builder's edit closes: each form is laid out over the ledger's
 * values for the point of view's members and its formulas are calculated (DocumentCalculator); the
 * ledger itself is not changed.
 */
public final class DocumentBuilder {

	private final DocumentStructure structure;

	private final LocalLedger ledger;

	private final PointOfView pov;

	private final PersonalizationContext personalization;

	private final DocumentEnvironment environment;

	private final Editor editor = new Editor();

	private final Map<Label, List<List<String>>> rows = new LinkedHashMap<>();

	/**
	 * @param context the environment of the application's documents (a DocumentEnvironment)
	 */
	public DocumentBuilder(final DocumentStructure structure, final LocalLedger ledger, final PointOfView pov,
			final PersonalizationContext personalization, final ExpressionContext context) {
		this.structure = structure;
		this.ledger = ledger;
		this.pov = pov == null ? PointOfView.EMPTY : pov;
		this.personalization = personalization;
		this.environment = (DocumentEnvironment) context;
	}

	/**
	 * @return the edit of the document, which calculates the forms when it closes
	 */
	public Editor getEditor() {
		return editor;
	}

	/**
	 * @return the document as its forms were calculated; a form is without rows until the edit has
	 *         closed
	 */
	public Document build() {
		boolean runEnabled = false;
		boolean calculable = false;
		for (final DocumentDefinition form : structure.getForms().values()) {
			runEnabled |= form.isEnabled();
			calculable |= DocumentCalculator.isCalculable(form);
		}
		final Map<Label, List<List<String>>> built = new LinkedHashMap<>();
		for (final Label form : structure.getForms().keySet()) {
			built.put(form, new ArrayList<>(rows.getOrDefault(form, Collections.<List<String>>emptyList())));
		}
		return new CalculatedDocument(ledger.getEdition(), personalization == null ? null : personalization.getParticipant(),
				personalization == null ? null : personalization.getParticipantCode(), built, runEnabled, calculable, pov,
				ledger.snapshotValues());
	}

	/**
	 * The edit of the document.
	 */
	public final class Editor {

		/**
		 * Calculates each form over the ledger, once.
		 */
		public void close() {
			if (!rows.isEmpty()) {
				return;
			}
			for (final Map.Entry<Label, DocumentDefinition> form : structure.getForms().entrySet()) {
				final DocumentCalculator calculator = new DocumentCalculator(form.getValue(), environment.getLedgers(),
						SortedTuple.fromMap(pov.getMappings()), environment.getEnvironment(), environment.getExpression());
				final LocalLedgerSet set = new LocalLedgerSet(environment.getLedgers(), ledger.newTagWriter(),
						environment.getExpression());
				set.addLines(calculator.getLines());
				set.setSilent(true);
				final List<List<String>> cells = new ArrayList<>();
				for (final LedgerView cell : calculator.calculate(set)) {
					cells.add(rowOf(cell));
				}
				rows.put(form.getKey(), cells);
			}
		}
	}

	/** The row of a ledger cell as a form's import reads it: the ledger, the value, then each dimension and its member. */
	static List<String> rowOf(final LedgerView cell) {
		final List<String> row = new ArrayList<>();
		row.add(String.valueOf(cell.getLabel()));
		row.add(valueOf(cell));
		for (int i = 0; i < cell.getTuple().size(); i++) {
			row.add(String.valueOf(cell.getTuple().labelAt(i)));
			row.add(String.valueOf(cell.getTuple().resolveAlias(cell.getTuple().labelAt(i))));
		}
		return row;
	}

	private static String valueOf(final LedgerView cell) {
		if (!cell.getScope().isNumeric()) {
			return cell.getName() == null ? "" : cell.getName();
		}
		final Decimal value = cell.getDefaultFilter();
		return value == null || !value.isNumber() ? "" : value.toString();
	}

	/** The point of view that the last {@link #prepare} chose; null before. */
	private PointOfView prepared;

	/** The target that the last {@link #prepare} chose; null before, and when none was offered. */
	private com.misalia.basis.data.item.LabeledItem target;

	/**
	 * Prepares the build of a specification's document: its point of view is the one given (the
	 * builder's own where none is), and its target the first of the targets offered.
	 *
	 * @return false when no target is offered, so that no document can be built
	 */
	public boolean prepare(final List parameters, final PointOfView selection,
			final List<com.misalia.basis.data.item.LabeledItem> targets, final boolean interactive) {
		this.prepared = selection == null ? pov : selection;
		this.target = targets == null || targets.isEmpty() ? null : targets.get(0);
		return this.target != null;
	}

	/** The point of view that the document is built for. */
	public PointOfView getPointOfView() {
		return prepared == null ? pov : prepared;
	}

	/** The target that the document is built for; null before {@link #prepare}. */
	public com.misalia.basis.data.item.LabeledItem getTarget() {
		return target;
	}
}
