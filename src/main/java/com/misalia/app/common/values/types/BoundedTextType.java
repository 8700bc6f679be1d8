/*
 * Maps BoundedText to a CHAR column for the CustomType persistence layer. set writes the value's
 * text as a string parameter, and get reads the named column and wraps it, with SQL NULL giving
 * null.
 */
package com.misalia.app.common.values.types;

import com.misalia.app.common.values.BoundedText;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BoundedTextType extends CustomType {
    public Class returnedClass() {
        return BoundedText.class;
    }
    public void set(PreparedStatement statement, Object value, int index) 
            throws SQLException {
        // value must be non-null, because toString is called on it directly.
        statement.setString(index, value.toString());
    }

    public Object get(ResultSet result, String name)
            throws SQLException {
        return BoundedText.fromString(result.getString(name));
    }

    public int sqlType() { return SQL_TYPE; }
    private static final int SQL_TYPE = java.sql.Types.CHAR;

    public String toText(Object value) {
        return value.toString();
    }
}
