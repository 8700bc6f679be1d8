/*
 * Maps TextExpression2 values to and from one string column. Reads wrap the column's string with
 * TextExpression2.of, and writes unwrap it with getValue, log it through Diagnostics, then bind it
 * as a string parameter.
 */
package com.misalia.app.common.textexp.usertype;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

/**
 * Stores a text expression in a string column.
 */
public final class TextExpressionType extends CustomType {

    private static final int SQL_TYPE = Types.CHAR;

    @Override
    public Class returnedClass() {
        return TextExpression2.class;
    }

    /**
     * SneakyThrows lets SQLException from getString escape unchecked, without a throws clause.
     */
    @Override
    @SneakyThrows
    public Object get(ResultSet resultSet, String name) {
        return TextExpression2.of(resultSet.getString(name));
    }

    @Override
    @SneakyThrows
    public void set(PreparedStatement preparedStatement, Object o, int index) {
        // A null or non-TextExpression2 argument fails here, before anything is logged or bound.
        String value = ((TextExpression2) o).getValue();
        // Logging comes before binding, so the value is logged even if setString throws.
        Diagnostics.log("Text expression", value);
        preparedStatement.setString(index, value);
    }

    @Override
    public int getSqlType() {
        return SQL_TYPE;
    }

    @Override
    public String getTypeName() {
        return "document expression";
    }

    @Override
    public String extractText(Object o) {
        return ((TextExpression2)(o)).getValue();
    }
}
