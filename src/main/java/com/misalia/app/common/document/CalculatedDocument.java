package com.misalia.app.common.document;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The forms of a form list calculated over one ledger edition for a participant and a point of
 * view: for each form, the cells that its formulas wrote, each as a row of its ledger, its value,
 * then each dimension followed by its member. The rows are its content: a value entered into a row
 * is saved when the document is reflected into its edition.
 */
public final class CalculatedDocument extends Document implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label edition;

	private final Label participant;

	private final Map<Label, List<List<String>>> rows;

	private final boolean runEnabled;

	private final boolean calculable;

	private final ParticipantId participantCode;

	private final EditionKey ledgerEdition;

	private final PointOfView pov;

	private final LocalLedger ledger;

	CalculatedDocument(final EditionKey ledgerEdition, final Label participant, final ParticipantId participantCode,
			final Map<Label, List<List<String>>> rows, final boolean runEnabled, final boolean calculable,
			final PointOfView pov, final LocalLedger ledger) {
		this.pov = pov;
		this.ledger = ledger;
		this.edition = ledgerEdition == null ? null : ledgerEdition.label();
		this.ledgerEdition = ledgerEdition;
		this.participant = participant;
		this.participantCode = participantCode;
		this.rows = new LinkedHashMap<>(rows);
		this.runEnabled = runEnabled;
		this.calculable = calculable;
	}

	/** The document is labelled as the edition of the ledger that it was calculated over. */
	@Override
	public Label label() {
		return edition;
	}

	@Override
	public boolean isRunEnabled() {
		return runEnabled;
	}

	@Override
	public boolean isCalculable() {
		return calculable;
	}

	/** The point of view that the document was calculated for. */
	@Override
	public PointOfView getSelection() {
		return pov;
	}

	/** The values of the ledger that the document was calculated over. */
	@Override
	public LocalLedger getLedger() {
		return ledger;
	}

	public Label getParticipant() {
		return participant;
	}

	@Override
	public ParticipantId getParticipantCode() {
		return participantCode;
	}

	@Override
	public EditionKey getLedgerEdition() {
		return ledgerEdition;
	}

	/**
	 * @return the rows of each form, which take the values entered into them
	 */
	@Override
	public Map<Label, List<List<String>>> getContent() {
		return rows;
	}

	/**
	 * @return the labels of the forms, in the form list's order
	 */
	public Set<Label> getForms() {
		return Collections.unmodifiableSet(rows.keySet());
	}

	/**
	 * @return the rows of the form's calculated cells; none for a form that the document has not
	 */
	public List<List<String>> getRows(final Label form) {
		return rows.getOrDefault(form, Collections.emptyList());
	}
}
