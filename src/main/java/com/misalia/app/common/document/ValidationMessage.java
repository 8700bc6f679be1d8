/*
 * Immutable, serializable pair of a ValidationLevel and its text. toString gives forms like
 * "[ERROR] text", and toElement hands both to the level, so a NONE message converts to null.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import java.io.Serializable;

public final class ValidationMessage implements Serializable {
	private final ValidationLevel level;
	private final String text;

	ValidationMessage(ValidationLevel level, String text) {
		this.level = level;
		this.text = text;
	}

	public ValidationLevel getLevel() {
		return this.level;
	}

	public String getText() {
		return this.text;
	}

	@Override
	public String toString() {
		return "[" + this.level + "] " + this.text;
	}

	public Message toElement() {
		return this.toElement(null);
	}

	public Message toElement(Object id) {
		return level.toElement(id, text);
	}
}
