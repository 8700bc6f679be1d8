package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.basis.label.Label;

/**
 * Reads, for the participant table, the dimensions that participants' responsibility keys may name
 * and those that they name now.
 */
final class ParticipantLineReader {

	private final ParticipantTable owner;

	private final ChangeEvent application;

	ParticipantLineReader(ParticipantTable owner, ChangeEvent application) {
		this.owner = owner;
		this.application = application;
	}

	/**
	 * The application's dimensions in their order, the reserved (#) ones aside.
	 */
	List<LineItem> readLineItems() {
		List<LineItem> items = new ArrayList<LineItem>();
		for (LineItem item : application.getDimensions().findAll()) {
			if (!DimensionLabels.isReserved(item.label())) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * The labels of the dimensions that the participants' responsibility keys name, sorted.
	 */
	Set<Label> readDimensions() {
		Set<Label> labels = new TreeSet<Label>();
		for (Criteria participant : owner.getEntries()) {
			labels.addAll(participant.getPeriod().getLabels());
		}
		return labels;
	}
}
