package com.misalia.app.common.document.usertype;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A form's full document spec in a text column, as its text (the document-spec XML): readValue
 * and writeValue are inverses through DocumentSpecs.parse and DocumentSpec.toText.
 */
public final class DocumentSpecTextType extends CustomType {

	@Override
	public Class returnedClass() {
		return DocumentSpec.class;
	}

	@Override
	public Object readValue(ResultSet resultSet, String column) throws SQLException {
		final String text = resultSet.getString(column);
		return text == null ? null : DocumentSpecs.parse(text);
	}

	@Override
	public void writeValue(PreparedStatement statement, Object value, int index) throws SQLException {
		statement.setString(index, ((DocumentSpec) value).toText());
	}

	@Override
	public int sqlType() {
		return Types.VARCHAR;
	}

	@Override
	public String typeName() {
		return "document spec text";
	}
}
