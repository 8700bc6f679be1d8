/*
 * Holds one template authority entry: a dimension key, a content style, a participant choice and
 * two flags. Whether the entry counts as new is derived from the dimension alone, and the setters
 * for content and choice check it before writing.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.Element;
import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.data.item.EntityKey;
import com.misalia.basis.data.item.LabeledItem;

import java.io.Serializable;

/**
 * Content and choice can be set only while no dimension is assigned; editable and locked can
 * change at any time.
 */
public final class TemplateAuthority implements Element, Serializable {
	TemplateAuthority(Document owner) {
		this.owner = owner;
	}

	@Override
	public boolean isNew() {
		// Newness is not stored, so setDimension(null) makes the entry new again and reopens
		// content and choice for changes.
		return getDimension() == null;
	}

	public void setDimension(EntityKey dimension) {
		this.dimension = dimension;
	}

	public EntityKey getDimension() {
		return dimension;
	}

	public Style getContent() {
		return content;
	}

	public void setContent(Style content) {
		// The check runs before the write, so a rejected call leaves the previous content in
		// place.
		if (!isNew())
			throw new IllegalStateException("Can't change content of an existing authority.");

		this.content = content;
	}

	public LabeledItem<ParticipantId> getChoice() {
		return choice;
	}

	/**
	 * Same rule and message as content, so set the choice before setDimension.
	 */
	public void setChoice(LabeledItem<ParticipantId> choice) {
		if (!isNew())
			throw new IllegalStateException("Can't change content of an existing authority.");

		this.choice = choice;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	private Document owner;
	private EntityKey dimension;
	private Style content;
	/**
	 * Both flags start false and restrict no setter in this class.
	 */
	private boolean editable;
	private boolean locked;
	private LabeledItem<ParticipantId> choice;
}
