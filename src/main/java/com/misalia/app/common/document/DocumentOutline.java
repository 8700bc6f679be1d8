package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * What a generated document is: the layout it was generated from, the participant it was generated
 * for and the members of the dimensions it shows.
 */
public final class DocumentOutline implements Labeled, Serializable {

	private static final long serialVersionUID = 1L;

	private final Label layout;
	private final Label participant;
	private final DimensionSelection selection;

	DocumentOutline(final Label layout, final Label participant, final DimensionSelection selection) {
		this.layout = layout;
		this.participant = participant;
		this.selection = selection;
	}

	/**
	 * @return the label of the layout
	 */
	@Override
	public Label label() {
		return layout;
	}

	public Label getParticipant() {
		return participant;
	}

	public DimensionSelection getSelection() {
		return selection;
	}
}
