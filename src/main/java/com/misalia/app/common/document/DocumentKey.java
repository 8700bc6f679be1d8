package com.misalia.app.common.document;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;

/**
 * Wraps a document spec held as XML text. Equality and hash use the raw text, so two keys for the
 * same spec written differently are unequal.
 */
public final class DocumentKey implements Serializable {

	/** the EMPTY object */
	public final static DocumentKey EMPTY = (new SimpleDocumentSpec()).toDocument();

	/**
	 * Null in gives null out. Any other text is wrapped unchecked and parsed only when used.
	 */
	public static DocumentKey valueOf(final String value) {
		if (null == value) {
			return null;
		}
		return new DocumentKey(value);
	}

	/**
	 * Writes the change from one document key to another.
	 * 
	 * @param from the old key, may be null.
	 * @param to the new key, may be null.
	 */
	public static void apply(ObjectNode draft, Operation type, DocumentKey from, DocumentKey to) {
		final SimpleDocumentSpec fromBuilder;
		final SimpleDocumentSpec toBuilder;
		// Either key may be null, in which case writeChanges receives a null builder.
		if (from == null) {
			fromBuilder = null;
		} else {
			fromBuilder = from.toBuilder();
		}
		if (to == null) {
			toBuilder = null;
		} else {
			toBuilder = to.toBuilder();
		}
		SimpleDocumentSpec.writeChanges(draft, type, fromBuilder, toBuilder);
	}

	/**
	 * @param value string to be wrapped into DocumentKey
	 */
	DocumentKey(final String value) {
		this.value = value;
	}

	private final String value;

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		} else if (null == obj) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		} else {
			return value.equals(((DocumentKey) obj).value);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return value.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return value;
	}

	public String getValue() {
		return this.value;
	}

	public DocumentDefinition toDocument() {
		return toBuilder().toMasterSpec().build();
	}

	/**
	 * Convert document spec into builder.
	 * 
	 * @return builder
	 */
	public SimpleDocumentSpec toBuilder() {
		return SimpleDocumentSpec.fromXml(value);
	}

	public List<Message> listItems(LedgerRegistry ledgers, Collection<Label> subs) {
		return toBuilder().validate(ledgers, subs);
	}
}
