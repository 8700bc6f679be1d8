package com.misalia.app.common.responsibility.usertype;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Hibernate user-type that stores {@link ResponsibilityKeys} as their text (ResponsibilityCodec) in a <code>VARCHAR</code> column;
 * no keys are stored as an empty text, so that they read back as no keys rather than as none.
 */
public final class ResponsibilityKeysType extends CustomType {

    @Override
    public Class returnedClass() {
        return ResponsibilityKeys.class;
    }

    @Override
    public Object read(final ResultSet resultSet, final String column) throws SQLException {
        final String text = resultSet.getString(column);
        return text == null ? null : ResponsibilityCodec.parse(text);
    }

    @Override
    public void write(final PreparedStatement statement, final Object value, final int index) throws SQLException {
        final String text = ResponsibilityCodec.format((ResponsibilityKeys) value);
        statement.setString(index, text == null ? "" : text);
    }

    @Override
    public int sqlType() {
        return Types.VARCHAR;
    }
}
