/*
 * Table model for action-history rows with four columns: participant, person in charge, action and
 * date-time. The first three columns pass the record's values through. The date-time is formatted
 * with the default DateFormat date-time instance and prefixed with a space, or left null when the
 * record has none. Any other column index throws IllegalArgumentException.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.core.model.user.User;
import com.misalia.app.domain.model.workflow.ActionRecord;
import com.misalia.app.domain.model.workflow.ActionType;
import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.base.model.dimension.MemberRef;

import java.text.DateFormat;

final class ParticipantTableModel
  extends ColumnTableModel<ActionRecord>
{
  private static final String[] columnNames = { "Participant", "Person in Charge", "Action", "DateTime" };
  private static final Class[] columnClasses = { MemberRef.class,
                                                 User.class,
                                                 ActionType.class,
                                                 DateTimeValue.class };

  /**
   * One formatter per model instance; DateFormat is not thread-safe, so sharing it across threads
   * would need synchronization.
   */
  private final DateFormat dateFormat = DateFormat.getDateTimeInstance();

  ParticipantTableModel()
  {
    super(columnNames, columnClasses);
  }

  @Override
  public Object getColumnValue(ActionRecord element, int columnIndex)
  {
    if (columnIndex == 0) {
      return element.getParticipant();
    }
    if (columnIndex == 1) {
      return element.getPersonInCharge();
    }
    if (columnIndex == 2) {
      return element.getAction();
    }
    if (columnIndex == 3) {
      if (element.getDateTime() == null) {
        return null;
      }
      return " " + this.dateFormat.format(element.getDateTime().toDate());
    }
    throw new IllegalArgumentException("Column index : " + columnIndex);
  }
}
