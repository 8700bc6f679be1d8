/*
 * Provides a two-column table model over Subject rows. Column 0 shows the row itself, and column 1
 * shows a status text that the injected StatusFormatter produces.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ColumnModel;
import com.misalia.app.model.data.submission.StatusFormatter;
import com.misalia.app.model.data.submission.SubmissionEntry;
import com.misalia.app.model.data.submission.SubmissionStatus;
import com.misalia.basis.messages.Subject;

final class SubmissionTableModel extends ColumnModel<Subject> {
  private static final String[] COLUMN_NAMES =
      new String[]{
          "Submission",
          "Status",
      };
  private static final Class[] COLUMN_TYPES =
      new Class[]{
          Subject.class,
          SubmissionStatus.class,
      };

  private final StatusFormatter statusFormatter;

  SubmissionTableModel(StatusFormatter statusFormatter) {
    super(COLUMN_NAMES, COLUMN_TYPES);
    this.statusFormatter = statusFormatter;
  }

  @Override
  public Object getValue(Subject submission, int columnIndex) {
    if (columnIndex == 0) {
      return submission;
    }

    if (columnIndex == 1) {
      // Only SubmissionEntry rows carry a state. Any other Subject gets a null status cell instead
      // of an exception.
      if (submission instanceof SubmissionEntry) {
        return statusFormatter.format(((SubmissionEntry) submission).getState());
      } else {
        return null;
      }
    }

    // Any index outside the two named columns, such as 2 or -1, is rejected here.
    throw new IllegalArgumentException("Column index : " + columnIndex);
  }
}
