/*
 * Maps DateText to a DATE column. set binds the yyyy-MM-dd form from toIsoDate as a string
 * parameter, and get reads a java.sql.Date and formats it back into DateText's slash form.
 */
package com.misalia.app.common.values.types;

import com.misalia.app.common.values.DateText;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DateTextType extends CustomType {
    public Class returnedClass() {
        return DateText.class;
    }
    public void set(PreparedStatement statement, Object value, int index) 
            throws SQLException {
        DateText text = (DateText)value;
        // If the text does not parse as a slash date, s is null and is bound as given.
        String s = text.toIsoDate();
        statement.setString(index, s);
    }

    public Object get(ResultSet result, String name)
            throws SQLException {
        // A SQL NULL column gives a null date, which fromDate turns into a null result.
        return DateText.fromDate(result.getDate(name));
    }

    public int sqlType() { return SQL_TYPE; }
    private static final int SQL_TYPE = java.sql.Types.DATE;

    public String toText(Object value) {
        return value.toString();
    }
}
