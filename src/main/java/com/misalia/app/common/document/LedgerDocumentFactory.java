package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.structure.DimensionSet;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Makes the documents of a ledger set creation from one form: each lays the form out for a
 * participant's members over a ledger set, which then covers the document's lines, and calculates
 * it as {@link DocumentCalculator} does. The form's repeat count gives the number of creation
 * cycles.
 */
public final class LedgerDocumentFactory {

	private final DocumentDefinition definition;

	private final EvalEnvironment environment;

	/** The lines of the document laid out last. */
	private Collection<LedgerSpec> lines = Collections.emptyList();

	public LedgerDocumentFactory(final DocumentDefinition definition, final EvalEnvironment environment) {
		this.definition = definition;
		this.environment = environment;
	}

	/**
	 * Lays the form out for the members over the ledger set, which is given the document's lines.
	 *
	 * @return the calculator of the document
	 */
	public DocumentCalculator layOut(final LocalLedgerSet ledgerSet, final ResponsibilityKeys members,
			final Expression expression) {
		final DocumentCalculator calculator = new DocumentCalculator(definition, ledgerSet.getSource(), members.toTuple(),
				environment, expression);
		lines = calculator.getLines();
		ledgerSet.addLines(lines);
		return calculator;
	}

	/**
	 * The lines of the participant's document for the purpose: a recovery document covers the lines
	 * of the document laid out last, those of the cycle whose commit was canceled.
	 */
	public Collection<LedgerSpec> create(final LedgerRegistry model, final DimensionSet dimensions, final Label label,
			final LocalizedString name, final DocumentPurpose purpose, final Expression expression) {
		return new ArrayList<>(lines);
	}

	/**
	 * Prepares the ledger set over the lines of its document, before it is populated.
	 */
	public void register(final LocalLedgerSet ledgerSet, final DimensionSet dimensions) {
		ledgerSet.startBatch();
	}

	/**
	 * @return how many creation cycles the form asks for
	 */
	public int getRepeatCount() {
		return definition.getRepeatCount();
	}
}
