/*
 * Persists a DocumentDefinition as its name string: writeValue takes getName(), passes it to
 * Diagnostics.check, then binds it at the given parameter offset, and readValue rebuilds the
 * definition with DocumentDefinition.forName on the column text. toText yields the same name.
 */
package com.misalia.app.common.document.usertype;

import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import lombok.SneakyThrows;

public final class DocumentSpecType extends CustomType {
	private final static int SQL_TYPE = 1;
	
	public final Class returnedClass() {
		return DocumentDefinition.class;
	}
	/**
	 * SneakyThrows lets SQLException from the JDBC calls escape without a throws clause.
	 */
	@SneakyThrows
	public final Object readValue(ResultSet resultSet, String identifier) {
		return DocumentDefinition.forName(resultSet.getString(identifier));
	}
	@SneakyThrows
	public final void writeValue(PreparedStatement statement, Object value, int offset) {
		String valueString = ((DocumentDefinition)value).getName();

		Diagnostics.check("Document specification", valueString);
		statement.setString(offset, valueString);
	}
	public final int sqlType() {
		return SQL_TYPE;
	}
	public final String typeName() {
		return "document spec";
	}
	public final String toText(Object value) {
		return ((DocumentDefinition)value).getName();
	}
}
