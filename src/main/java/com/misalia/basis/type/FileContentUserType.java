/*
 * Maps a FileContent property to a VARBINARY column: read wraps the bytes from the ResultSet in a
 * new FileContent, and write binds the content's data array to the statement parameter.
 */
package com.misalia.basis.type;

import com.misalia.basis.util.lang.FileContent;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Hibernate user-type that stores a {@link FileContent} as its bytes in a <code>VARBINARY</code> column.
 */
public final class FileContentUserType extends CustomType {

    @Override
    public Class returnedClass() {
        return FileContent.class;
    }

    @Override
    public Object read(final ResultSet resultSet, final String column) throws SQLException {
        final byte[] bytes = resultSet.getBytes(column);
        // getBytes gives null for a SQL NULL column, which then reads as a null FileContent.
        return bytes == null ? null : new FileContent(bytes);
    }

    @Override
    public void write(final PreparedStatement statement, final Object value, final int index) throws SQLException {
        // The value is cast to FileContent, so a value of another type fails here with
        // ClassCastException.
        statement.setBytes(index, ((FileContent) value).getData());
    }

    @Override
    public int sqlType() {
        return Types.VARBINARY;
    }
}
