/*
 * Stores a notice's Date2 in a SQL DATE column and reads it back, using "uuuu/MM/dd" text (the
 * pattern Date2 itself parses and prints) as the bridge in both directions.
 */
package com.misalia.app.common.notice.usertype;

import com.misalia.app.common.notice.Date2;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.format.DateTimeFormatter;

/**
 * Hibernate user-type that stores a notice's {@link Date2} in a <code>DATE</code> column.
 */
public final class Date2Type extends CustomType {

    /** The text form of Date2. */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("uuuu/MM/dd");

    @Override
    public Class returnedClass() {
        return Date2.class;
    }

    @Override
    public Object read(final ResultSet resultSet, final String column) throws SQLException {
        // getDate yields null for SQL NULL, and read hands that back as null rather than as a
        // Date2.
        final java.sql.Date date = resultSet.getDate(column);
        return date == null ? null : Date2.of(date.toLocalDate().format(FORMAT));
    }

    @Override
    public void write(final PreparedStatement statement, final Object value, final int index) throws SQLException {
        // Parses value.toString() with FORMAT, so the value must be a Date2 or something whose
        // text follows that pattern; otherwise LocalDate.parse throws DateTimeParseException.
        statement.setDate(index, java.sql.Date.valueOf(java.time.LocalDate.parse(value.toString(), FORMAT)));
    }

    @Override
    public int sqlType() {
        return Types.DATE;
    }
}
