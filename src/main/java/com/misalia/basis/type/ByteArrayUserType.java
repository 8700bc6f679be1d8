/*
 * Maps a ByteArray property to a VARBINARY column: read wraps the column's bytes and write unwraps
 * them, with SQL NULL and a null value standing for each other both ways.
 */
package com.misalia.basis.type;

import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.util.lang.ByteArray;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Hibernate user-type that stores and retrieves {@link ByteArray} as the <code>VARBINARY</code>
 * JDBC type; SQL NULL is null.
 */
public final class ByteArrayUserType extends CustomType {

    @Override
    public Class returnedClass() {
        return ByteArray.class;
    }

    @Override
    public Object read(final ResultSet resultSet, final String column) throws SQLException {
        final byte[] bytes = resultSet.getBytes(column);
        // getBytes gives null for SQL NULL, so a NULL column reads as null rather than as an empty
        // ByteArray.
        return bytes == null ? null : ByteArray.of(bytes);
    }

    @Override
    public void write(final PreparedStatement statement, final Object value, final int index) throws SQLException {
        if (value == null) {
            // A null value is bound as a typed SQL NULL, using VARBINARY to match sqlType.
            statement.setNull(index, Types.VARBINARY);
        } else {
            statement.setBytes(index, ((ByteArray) value).bytes());
        }
    }

    @Override
    public int sqlType() {
        return Types.VARBINARY;
    }
}
