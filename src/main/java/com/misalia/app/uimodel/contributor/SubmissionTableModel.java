/*
 * Table model with two columns: the displayed item itself and, for submissions, the status the
 * resolver returns for the submission's id.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.form.StatusResolver;
import com.misalia.app.domain.model.form.Submission;
import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.basis.ui.Displayable;

final class SubmissionTableModel extends ColumnTableModel<Displayable> {

    /**
     * These names and types line up with the column indexes 0 and 1 handled in getValue.
     */
    private static final String[] COLUMN_NAMES = {
        "Submission",
        "Status"
    };

    private static final Class[] COLUMN_TYPES = {
        Displayable.class,
        SubmissionStatus.class,
    };

    private final StatusResolver resolver;

    SubmissionTableModel(StatusResolver resolver) {
        super(COLUMN_NAMES, COLUMN_TYPES);

        this.resolver = resolver;
    }

    @Override
    public Object getValue(Displayable item, int column) {

        switch (column) {
            case 0:
                return item;

            case 1: {
                // Items that are not submissions have no id to resolve, so their status cell is
                // null.
                if (item instanceof Submission) {
                    return resolver.resolve(((Submission) item).getId());
                }
                else {
                    return null;
                }
            }

            // Any other index throws IllegalArgumentException naming that index.
            default:
                throw new IllegalArgumentException(
                    "Column index : " + column);
        }
    }
}
