package com.misalia.app.common.permission.usertype;

import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Custom SQL type to handle {@link PermissionCheckerFactory}, stored as the system information's
 * XML text; a NULL column is a system without system information, whose checkers refuse.
 */
public final class SystemInfoType extends CustomType {

    @Override
    public Class returnedClass() {
        return PermissionCheckerFactory.class;
    }

    @Override
    public Object read(final ResultSet rs, final String name) throws SQLException {
        return new PermissionCheckerFactory(rs.getString(name));
    }

    /**
     * A NULL column is a system without information: its factory's checks refuse every use.
     */
    @Override
    public Object nullSafeGet(final ResultSet rs, final String[] names, final Object owner) throws SQLException {
        return read(rs, names[0]);
    }

    @Override
    public void write(final PreparedStatement st, final Object value, final int index) throws SQLException {
        final String xml = value == null ? null : ((PermissionCheckerFactory) value).toXml();
        if (xml == null) {
            st.setNull(index, Types.VARCHAR);
        } else {
            st.setString(index, xml);
        }
    }

    @Override
    public int sqlType() {
        return Types.VARCHAR;
    }
}
