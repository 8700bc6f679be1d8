/*
 * Stores ProcessStatus in an INTEGER column by its ordinal: write saves ordinal(), and read turns
 * the stored int back with ProcessStatus.fromOrdinal. If the ordinals shift, existing rows read
 * back as different statuses.
 */
package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * {@link ProcessStatus} を序数で保存するカラム型
 */
public final class ProcessStatusConverter extends CustomType {

	private static final int typeCode = Types.INTEGER;

	@Override
	public int getSqlType() {
		return typeCode;
	}

	@Override
	public Class returnedClass() {
		return ProcessStatus.class;
	}

	@Override
	public Object read(final ResultSet rs, final String columnName) throws SQLException {
		// ResultSet.getInt returns 0 for SQL NULL, so a null column reaches fromOrdinal as 0.
		return ProcessStatus.fromOrdinal(rs.getInt(columnName));
	}

	@Override
	public void write(final PreparedStatement st, final Object value, final int index) throws SQLException {
		// value must be a non-null ProcessStatus; the cast and the ordinal() call need both.
		st.setInt(index, ((ProcessStatus) value).ordinal());
	}

	@Override
	public String getName() {
		return "processStatus";
	}

	@Override
	public String toText(final Object value) {
		return value.toString();
	}

}
