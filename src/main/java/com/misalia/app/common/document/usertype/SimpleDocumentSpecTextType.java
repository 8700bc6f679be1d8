package com.misalia.app.common.document.usertype;

import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Stores a form's simple document spec as its text (the simple-document-spec XML) in a text
 * column; readValue and writeValue are inverses through fromXml and toText.
 */
public final class SimpleDocumentSpecTextType extends CustomType {

	@Override
	public Class returnedClass() {
		return SimpleDocumentSpec.class;
	}

	@Override
	public Object readValue(ResultSet resultSet, String column) throws SQLException {
		final String text = resultSet.getString(column);
		return text == null ? null : SimpleDocumentSpec.fromXml(text);
	}

	@Override
	public void writeValue(PreparedStatement statement, Object value, int index) throws SQLException {
		statement.setString(index, ((SimpleDocumentSpec) value).toText());
	}

	@Override
	public int sqlType() {
		return Types.VARCHAR;
	}

	@Override
	public String typeName() {
		return "simple document spec text";
	}

	@Override
	public String toText(Object value) {
		return ((SimpleDocumentSpec) value).toText();
	}
}
