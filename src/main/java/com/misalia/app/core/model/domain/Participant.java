package com.misalia.app.core.model.domain;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

/**
 * A participant of an application as the participant table's files read and write it: its label,
 * names, access permission type and the member it is responsible for in each dimension.
 */
public interface Participant extends Labeled, Named {

	/** The id of a stored participant; null for one added since the table was read. */
	ParticipantId id();

	void setLabel(Label label);

	/** The names, one a locale. */
	LocalizedString names();

	/** The access permission type, or null. */
	Labeled permissionType();

	void setPermissionType(Labeled type);

	/** The member the participant is responsible for in the dimension, or null. */
	Label dimensionValue(Label dimension);

	/** Makes the participant responsible for the member of the dimension; null clears it. */
	void setDimensionValue(Label dimension, Label member);
}
