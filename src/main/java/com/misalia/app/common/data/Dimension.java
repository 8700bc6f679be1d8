package com.misalia.app.common.data;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.basis.model.choice.AppFilter;

import java.util.List;

/**
 * A dimension as the dimension editor edits it: its members, its table (a row a member) that is
 * exported and copied, the filter of its members and the kind of its leaf members' values.
 */
public interface Dimension {

    /** The members of the dimension, in the order of its tree. */
    List getMembers();

    /** The members as a table: a row a member, a column a field of the members. */
    DimensionTable getTable();

    /**
     * Takes one record of an import or a paste into the members, the values read in the format:
     * in merge mode the member that the record names is updated, else the record is added.
     */
    void putRecord(List<String> record, Object format, boolean merge);

    /** Whether the members of the dimension can be filtered. */
    boolean supportsFilter();

    void setFilter(AppFilter filter);

    /** The kind of the values of the leaf members. */
    ValueKind getValueKind();

    void setValueKind(ValueKind kind);

    /** Whether the kind of values is fixed (the dimension has values stored already). */
    boolean isValueKindLocked();
}
