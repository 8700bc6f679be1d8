/*
 * Stores a DocumentKey as its string value: writeValue passes getValue() to Diagnostics.check
 * before binding it at the offset, readValue rebuilds the key with DocumentKey.valueOf, and toText
 * returns the same string, so stored and displayed forms agree.
 */
package com.misalia.app.common.document.usertype;

import com.misalia.app.common.document.DocumentKey;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import lombok.SneakyThrows;

public final class SimpleDocumentSpecType extends CustomType {
	private final static int SQL_TYPE = 1;
	
	public final Class returnedClass() {
		return DocumentKey.class;
	}
	@SneakyThrows
	public final Object readValue(ResultSet resultSet, String identifier) {
		return DocumentKey.valueOf(resultSet.getString(identifier));
	}
	@SneakyThrows
	public final void writeValue(PreparedStatement statement, Object value, int offset) {
		// A value that is not a DocumentKey fails this cast with ClassCastException before
		// anything is bound.
		String valueString = ((DocumentKey)value).getValue();

		Diagnostics.check("Simple document specification", valueString);
		statement.setString(offset, valueString);
	}
	public final int sqlType() {
		return SQL_TYPE;
	}
	public final String typeName() {
		return "simple document spec";
	}
	public final String toText(Object value) {
		return ((DocumentKey)value).getValue();
	}
}
