/*
 * Persistence mapping that stores a PeriodStructure as its source string. Reading rebuilds the
 * structure with PeriodStructure.create from the named column. Writing traces the source and sets
 * it at the given parameter index. stringify gives the same source text.
 */
package com.misalia.app.common.period.structure;

import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;
import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public final class PeriodStructureType extends CustomType {

    private static final int SQL_TYPE = 1;

    @Override
    public Class returnedClass() {
        return PeriodStructure.class;
    }

    @Override
    @SneakyThrows
    public Object readValue(ResultSet rs, String name) {
        return PeriodStructure.create(rs.getString(name));
    }

    @Override
    @SneakyThrows
    public void writeValue(PreparedStatement stmt, Object obj, int index) {
        PeriodStructure structure = (PeriodStructure) obj;
        Diagnostics.trace("Period structure", structure.getSource());
        stmt.setString(index, structure.getSource());
    }

    @Override
    public int sqlType() {
        return SQL_TYPE;
    }

    @Override
    public String typeName() {
        return "periodStructure";
    }

    @Override
    public String stringify(Object value) {
        return ((PeriodStructure) value).getSource();
    }

}
