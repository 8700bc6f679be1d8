package com.misalia.app.domain.process.definitions;

import com.misalia.app.domain.entity.process.ProcessRecord;

import java.util.Comparator;

/**
 * One process of the catalog as the process administration's table shows it: the server's process
 * record by field, 0 the process definition (a labeled value whose value is the definition's key),
 * 1 the fiscal year, 2 the period, 3 the status, 4 the finalizer.
 */
public final class ProcessEntry {

    private final ProcessRecord record;

    public ProcessEntry(final ProcessRecord record) {
        this.record = record;
    }

    public static String getFieldName(final int field) {
        return ProcessRecord.getColumnName(field);
    }

    public static Class getFieldType(final int field) {
        return ProcessRecord.getColumnClass(field);
    }

    public static Comparator getComparator(final int field) {
        return ProcessRecord.getColumnComparator(field);
    }

    /** Orders entries by the field's values, in the field's order. */
    @SuppressWarnings("unchecked")
    public static Comparator<ProcessEntry> getSortKey(final int field) {
        final Comparator order = getComparator(field);
        return (a, b) -> order.compare(a.getField(field), b.getField(field));
    }

    public Object getField(final int field) {
        return record.getValue(field);
    }

    public boolean matches(final FilterField filter) {
        return filter.accepts(this);
    }

    public EntryDetails getDetails() {
        return new EntryDetails(record);
    }
}
