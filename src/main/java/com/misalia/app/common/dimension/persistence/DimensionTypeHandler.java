/*
 * Maps DimensionType2 values to an INTEGER column by their numeric code: readValue reads the int
 * and converts it with fromCode, and writeValue casts the value and stores its code field.
 * SQLException is rethrown through sneakyThrow, so neither method declares it.
 */
package com.misalia.app.common.dimension.persistence;

import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class DimensionTypeHandler extends CustomType {
    private static final int SQL_TYPE = Types.INTEGER;

    @Override
    public Class returnedClass() {
        return DimensionType2.class;
    }

    @Override
    public Object readValue(ResultSet resultSet, String columnName) {
        try {
            // getInt returns 0 for SQL NULL, so a null column reaches fromCode as 0.
            return DimensionType2.fromCode(resultSet.getInt(columnName));
        } catch (RuntimeException e) {
            // Runtime exceptions pass through as they are; only SQLException goes through
            // sneakyThrow.
            throw e;
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeValue(PreparedStatement preparedStatement, Object o, int i) {
        try {
            // A value that is not a DimensionType2 fails the cast with ClassCastException.
            preparedStatement.setInt(i, ((DimensionType2) o).code);
        } catch (RuntimeException e) {
            throw e;
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int sqlType() {
        return SQL_TYPE;
    }

    @Override
    public String typeName() {
        return "dimensionType";
    }

    @Override
    public String toText(Object o) {
        return o.toString();
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
