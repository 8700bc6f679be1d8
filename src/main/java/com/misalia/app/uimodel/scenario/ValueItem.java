package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.entry.EditionData;
import com.misalia.app.core.model.entity.Document;

import java.io.Serializable;

/**
 * A node of an application's edition tree: an edition and its key in the tree. It shows as its
 * key.
 */
public final class ValueItem implements Serializable {

	private final Document key;
	private final EditionData value;

	public ValueItem(Document key, EditionData value) {
		this.key = key;
		this.value = value;
	}

	/** The edition. */
	public Document getKey() {
		return key;
	}

	/** The edition's key in the tree. */
	public EditionData getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
