/*
 * Stores Page in an INTEGER column by its code field rather than its position: write saves code,
 * and read maps the int back through Page.fromCode, so stored rows depend only on each value's
 * code.
 */
package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * {@link Page} をコード値で保存するカラム型
 */
public final class SubmissionActionTypeConverter extends CustomType {

	private static final int typeCode = Types.INTEGER;

	@Override
	public int getSqlType() {
		return typeCode;
	}

	@Override
	public Class returnedClass() {
		return Page.class;
	}

	@Override
	public Object read(final ResultSet rs, final String columnName) throws SQLException {
		// getInt returns 0 for SQL NULL, so a null column is passed to fromCode as 0.
		return Page.fromCode(rs.getInt(columnName));
	}

	@Override
	public void write(final PreparedStatement st, final Object value, final int index) throws SQLException {
		// value must be a non-null Page for the cast and the field read.
		st.setInt(index, ((Page) value).code);
	}

	@Override
	public String getName() {
		return "submissionActionType";
	}

	@Override
	public String toText(final Object value) {
		return value.toString();
	}

}
