/*
 * Maps PatternSet values to and from a column holding XML text built from a LabelConstraint.
 * Reading parses the column's character stream into a LabelConstraint and converts it back to a
 * PatternSet. Writing converts the set to a LabelConstraint, serializes it to XML, passes it to
 * Diagnostics.check and binds it as a string.
 */
package com.misalia.app.common.label.usertype;

import com.misalia.app.common.constraint.LabelConstraint;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

/**
 * Custom SQL type to handle {@link PatternSet}, stored in {@link LabelConstraint} format
 */
public final class LabelUserType extends CustomType {

    private static final int SQL_TYPE = 1;

    @Override
    public Class returnedClass() {
        return PatternSet.class;
    }

    @SneakyThrows
    public Object read(ResultSet rs, String name) {

        LabelConstraint labelConstraint = PatternSet.parse(rs.getCharacterStream(name));
        if (labelConstraint == null) {
            // When parsing yields null, callers get PatternSet.EMPTY rather than null.
            return PatternSet.EMPTY;
        }
        return labelConstraint.toPatternSet();
    }

    @SneakyThrows
    public void write(PreparedStatement st, Object value, int index) {

        if (value == null) {
            // A null value is bound as SQL NULL typed VARCHAR and skips the conversion and the
            // check.
            st.setNull(index, Types.VARCHAR);
        } else {
            LabelConstraint labelConstraint = ((PatternSet) value).toLabelConstraint();
            String xml = labelConstraint.toXml();
            Diagnostics.check("label constraint", xml);
            st.setString(index, xml);
        }
    }

    public int sqlType() {
        return SQL_TYPE;
    }

    public String typeName() {
        return "label constraint";
    }

    /**
     * Maps from a Java object to the String representation used for storage
     */
    public String toText(Object value) {
        // Produces the same XML text that write binds, but without the Diagnostics check.
        return ((PatternSet) value).toLabelConstraint().toXml();
    }
}
