package com.misalia.app.uimodel.label;

import com.misalia.app.common.data.TableRow;
import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.util.lang.UrlEncoder;

/**
 * The label patterns of a table in two string columns, the pre and the post label pattern of each
 * row; rows may be added, removed and reordered.
 */
final class LabelPatternTableModel extends ColumnTableModel<TableRow> {

    /** The rows' mode, which the table's data sources hand on. */
    static final RowMode COLUMN_TYPE = RowMode.ORDERABLE;

    /** Names and classes stay in the order of the column indexes below. */
    private static final String[] COLUMN_NAMES = {
            LabelPatternViewModel.PRE_LABEL_PATTERN,
            LabelPatternViewModel.POST_LABEL_PATTERN, };

    private static final Class[] COLUMN_CLASSES = { String.class, String.class, };

    private final PropertyOwner owner;

    private final ModelContext context;

    /**
     * While set, no pattern may be edited, whatever the context says; the data sources set it each
     * time they list a table's rows.
     */
    private boolean locked;

    LabelPatternTableModel(PropertyOwner owner, ModelContext context) {
        super(COLUMN_NAMES, COLUMN_CLASSES);
        this.owner = owner;
        this.context = context;
    }

    /** Whether the patterns may be edited: not locked, and while the context is active. */
    boolean isEditable() {
        return !locked && context.isActive();
    }

    /** Locks the patterns (no table, or a locked table) or frees them. */
    void setEditing(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected Object getCellValue(TableRow row, int column) {
        // Patterns are shown URL-encoded and decoded again when set, so a value survives the cell.
        switch (column) {
        case 0:
            return UrlEncoder.encode((Object) row.getPrePattern());
        case 1:
            return UrlEncoder.encode((Object) row.getPostPattern());
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    @Override
    protected boolean isEditable(TableRow row, int column) {
        return isEditable();
    }

    @Override
    protected void setCellValue(TableRow row, int column, Object value) {
        switch (column) {
        case 0:
            row.setPrePattern(UrlEncoder.decode((String) value));
            break;
        case 1:
            row.setPostPattern(UrlEncoder.decode((String) value));
            break;
        default:
            throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
        owner.markModified();
    }
}
