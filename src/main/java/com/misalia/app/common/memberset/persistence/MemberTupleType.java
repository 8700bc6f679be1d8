/*
 * Maps a LabelList to a single string column for persistence, writing it with
 * SortedTuple.formatTuple and reading it back with SortedTuple.parse. Any failure from JDBC or
 * parsing is rethrown as-is through rethrow. writeValue also logs the formatted string through
 * Diagnostics.debug before binding it.
 */
package com.misalia.app.common.memberset.persistence;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public final class MemberTupleType extends CustomType {
    public Class returnedClass() {
        return LabelList.class;
    }

    public Object readValue(ResultSet rs, String name) {
        try {
            // A SQL NULL column yields a null string, which is passed straight to parse.
            String s = rs.getString(name);
            return SortedTuple.parse(s);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void writeValue(PreparedStatement stm, Object val, int index) {
        try {
            // The cast requires val to be a LabelList; anything else throws ClassCastException,
            // which is rethrown unchanged.
            String s = SortedTuple.formatTuple((LabelList) val);
            Diagnostics.debug("Member tuple", s);
            stm.setString(index, s);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public int sqlType() {
        return SQL_TYPE;
    }

    public String typeName() {
        return "memberTuple";
    }

    /**
     * Produces the same text that writeValue binds, without logging it.
     */
    public String toSqlString(Object o) {
        return SortedTuple.formatTuple((LabelList) o);
    }

    private static final int SQL_TYPE = 1;

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
