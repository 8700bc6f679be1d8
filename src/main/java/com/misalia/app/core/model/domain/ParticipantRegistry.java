package com.misalia.app.core.model.domain;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.ItemList;

import java.util.List;
import java.util.Set;

/**
 * The participants of an application as the participant table's files read and write them, with
 * the dimensions they are responsible in and the access permission types they may have.
 */
public interface ParticipantRegistry {

	/** The participants; addNew adds an empty one. */
	ItemList<? extends Participant> participants();

	/** The participant of the label, or null. */
	Participant find(Label label);

	/** The labels of the dimensions that participants are responsible in. */
	Set<Label> dimensionKeys();

	/** The access permission types that a participant may have. */
	List<? extends Labeled> permissionTypes();
}
