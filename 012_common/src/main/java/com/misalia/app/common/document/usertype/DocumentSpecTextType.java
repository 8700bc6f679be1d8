package com.misalia.app.common.document.usertype;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.basis.persistence.CustomType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Reads a form's full document spec from its text (the document-spec XML) in a text column. The
 * spec has no writer of that text, so the column is mapped read-only.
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
	public int sqlType() {
		return Types.VARCHAR;
	}

	@Override
	public String typeName() {
		return "document spec text";
	}
}
