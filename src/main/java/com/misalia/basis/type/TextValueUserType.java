/*
 * Maps a TextValue property to a VARCHAR column: read wraps the column's string in a new
 * TextValue, and write binds the value's toString as the parameter.
 */
package com.misalia.basis.type;

import com.misalia.basis.label.TextValue;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Hibernate user-type that stores a {@link TextValue} as its text in a <code>VARCHAR</code> column.
 */
public final class TextValueUserType extends CustomType {

    @Override
    public Class returnedClass() {
        return TextValue.class;
    }

    @Override
    public Object read(final ResultSet resultSet, final String column) throws SQLException {
        final String text = resultSet.getString(column);
        // getString gives null for SQL NULL, and that reads as a null TextValue.
        return text == null ? null : new TextValue(text);
    }

    @Override
    public void write(final PreparedStatement statement, final Object value, final int index) throws SQLException {
        // Only toString is called here, with no cast, so any non-null object is written as its
        // text.
        statement.setString(index, value.toString());
    }

    @Override
    public int sqlType() {
        return Types.VARCHAR;
    }
}
