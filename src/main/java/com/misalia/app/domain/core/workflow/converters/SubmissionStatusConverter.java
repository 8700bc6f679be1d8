/*
 * Stores SubmissionStatus in an INTEGER column by its ordinal: write saves ordinal(), and read
 * restores the value with SubmissionStatus.fromOrdinal. If the ordinals shift, existing rows read
 * back as different statuses.
 */
package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * {@link SubmissionStatus} を序数で保存するカラム型
 */
public final class SubmissionStatusConverter extends CustomType {

	private static final int typeCode = Types.INTEGER;

	@Override
	public int getSqlType() {
		return typeCode;
	}

	@Override
	public Class returnedClass() {
		return SubmissionStatus.class;
	}

	@Override
	public Object read(final ResultSet rs, final String columnName) throws SQLException {
		// ResultSet.getInt returns 0 for SQL NULL, so a null column reaches fromOrdinal as 0.
		return SubmissionStatus.fromOrdinal(rs.getInt(columnName));
	}

	@Override
	public void write(final PreparedStatement st, final Object value, final int index) throws SQLException {
		// value must be a non-null SubmissionStatus; the cast and the ordinal() call need both.
		st.setInt(index, ((SubmissionStatus) value).ordinal());
	}

	@Override
	public String getName() {
		return "submissionStatus";
	}

	@Override
	public String toText(final Object value) {
		return value.toString();
	}

}
