/*
 * Exposes a dimension's members as a one-column table whose only cell is the member itself; each
 * create call copies the members, dropping hidden ones unless includeAll is set, into a new
 * list-backed data source.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.list.ArrayTableColumns;
import com.misalia.app.common.model.TableContent;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a dimension as a table of one column; hidden members are listed only when all are
 * asked for.
 */
public final class DimensionTableModel implements TableContent<Member> {

    /**
     * Parallel to COLUMN_CLASSES: entry i names column i, so both arrays must keep the same
     * length.
     */
    static final String[] COLUMN_NAMES = {"Member"};

    static final Class[] COLUMN_CLASSES = {Member.class};

    private final DimensionDefinition dimension;

    private final boolean includeAll;

    public DimensionTableModel(DimensionDefinition dimension, boolean includeAll) {
        this.dimension = dimension;
        this.includeAll = includeAll;
    }

    @Override
    public DataSource<Member> create() {
        final List<Member> members = new ArrayList<>();
        for (Member member : dimension.getMembers()) {
            // With includeAll false, a hidden member is skipped; with it true, every member is
            // kept.
            if (includeAll || !member.isHidden()) {
                members.add(member);
            }
        }
        return new ListDataSource<Member>(null, members, new ArrayTableColumns<Member>(COLUMN_NAMES, COLUMN_CLASSES) {
            @Override
            public Object getValueAt(Member row, int column) {
                // The row member itself is the value, whatever the column index.
                return row;
            }
        }, null);
    }
}
