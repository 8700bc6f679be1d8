/*
 * Two-column table model of label patterns. Column 0 shows each pattern's pre pattern and column 1
 * its post pattern, turned into display text; edits are converted back and written into the
 * pattern. Cells can be edited only while editableState is active and the editing flag is off.
 * Each write and each refresh calls markModified on owner.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.pattern.LabelPattern;
import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.list.RowMode;
import com.misalia.basis.util.text.TextUtil;

public final class LabelPatternTableModel extends ColumnTableModel<LabelPattern> {

    public static final String PRE_LABEL_PATTERN = "Pre Label Pattern";

    public static final String POST_LABEL_PATTERN = "Post Label Pattern";

    public static final RowMode COLUMN_TYPE = ColumnSorters.DEFAULT;

    /**
     * The order matches the cases in getValueAt and setValueAt: index 0 is the pre pattern and
     * index 1 the post pattern.
     */
    private static final String[] COLUMN_NAMES = new String[]{PRE_LABEL_PATTERN, POST_LABEL_PATTERN};

    private static final Class[] COLUMN_CLASSES = new Class[]{String.class, String.class};

    private final PropertyOwner owner;

    private final ModelContext editableState;

    /**
     * While true, isEditable, isCellEditable and isReadOnly all report the table as locked,
     * whatever editableState says.
     */
    private boolean editing;

    public LabelPatternTableModel(PropertyOwner owner, ModelContext editableState) {

        super(COLUMN_NAMES, COLUMN_CLASSES);

        this.owner = owner;

        this.editableState = editableState;
    }

    public boolean isEditable() {

        // For example, with editing true and editableState active, the result is false.
        if (this.editing) {

            return false;
        }

        return this.editableState.isActive();
    }

    public boolean isEditing() {

        return this.editing;
    }

    public void setEditing(boolean editing) {

        this.editing = editing;
    }

    @Override
    public Object getValueAt(LabelPattern rule, int col) {

        switch (col) {

            case 0: {

                return TextUtil.toDisplayText(rule.getPrePattern());
            }

            case 1: {

                return TextUtil.toDisplayText(rule.getPostPattern());
            }

            default: {

                // Only indexes 0 and 1 exist; col 2, for instance, throws.
                throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
            }
        }
    }

    @Override
    public boolean isCellEditable(LabelPattern rule, int col) {

        if (this.editing) {

            return false;
        }

        return this.editableState.isActive();
    }

    @Override
    public void setValueAt(LabelPattern rule, int col, Object value) {

        switch (col) {

            case 0: {

                // The cast requires a String, or null, in the cell value; any other type throws
                // ClassCastException.
                rule.setPrePattern(TextUtil.fromDisplayText((String) value));

                break;
            }

            case 1: {

                rule.setPostPattern(TextUtil.fromDisplayText((String) value));

                break;
            }

            default: {

                throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
            }
        }

        // Reached only for columns 0 and 1, since the default case throws first.
        this.owner.markModified();
    }

    public void refresh() {

        // Reports a change to the owner without touching any row.
        this.owner.markModified();
    }

    public boolean isReadOnly() {

        return !this.isEditable();
    }
}
