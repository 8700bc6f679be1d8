package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Entry;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.common.ui.ColumnTableModel;

/**
 * Table model providing the column values of the participant table.
 */
class ParticipantTableModel
    extends ColumnTableModel<Entry<ServerUrlWindow>> {

  /**  The data model for which the information will be retrieved. */
  final SubmissionModel owner;

  /**
   * Instantiates a new participant table model.
   *
   * @param owner
   *          data model for which the information should be retrieved.
   */
  public ParticipantTableModel(SubmissionModel owner) {
    // Column indexes follow ROLE_NAMES: 0 is participant, 1 in route, 2 auto-approval, 3
    // submission delegatee and 4 submittee.
    super(SubmissionModel.ROLE_NAMES, SubmissionModel.ROLE_TYPES);
    this.owner = owner;
  }

  /**
   * Gets the value at a given row/column position.
   *
   * @param element
   *          the participant for which the value should be retrieved.
   * @param columnIndex
   *          the column index for which the value should be retrieved.
   * @return the value of the cell; {@code false} or {@code null} if there is
   *         no route.
   */
  @Override
  public Object getValueAt(Entry<ServerUrlWindow> element,
      int columnIndex) {
    switch (columnIndex) {
    case 0:
      return element;
    case 1:
      if (owner.route == null) {
        // Without a route the boolean columns report false, and column 4 reports null.
        return false;
      }
      return owner.route.getSelection().contains(element);
    case 2:
      if (owner.route == null) {
        return false;
      }
      return owner.route.isAutoApproval(element);
    case 3:
      if (owner.route == null) {
        return false;
      }
      return owner.route.isSubmissionDelegatee(element);
    case 4:
      if (owner.route == null) {
        return null;
      }
      return owner.route.getSubmittee(element);
    default:
      // Only indexes 0 to 4 exist, and any other index is rejected.
      throw new IllegalArgumentException("Column Index [" + columnIndex
          + "] not defined.");
    }
  }

  /**
   * Checks if cell is editable.
   *
   * @param element
   *          the participant for which it will be checked
   * @param columnIndex
   *          the column index for which the value should be.
   * @return {@code true}, if successful.
   */
  @Override
  public boolean isCellEditable(Entry<ServerUrlWindow> element,
      int columnIndex) {

    // Submission is not allowed
    if (!owner.submitPermission.isAllowed()) {
      return false;
    }

    // There is no route
    if (owner.route == null) {
      return false;
    }

    // Column 0 is never editable. Non-members can always be added, but members can be removed only
    // while unchecked. Columns 2 and 3 need a checked member, and column 4 any member.
    switch (columnIndex) {
    case 0:
      return false;
    case 1:
      if (!owner.route.getSelection().contains(element)) {
        return true;
      }
      return !owner.route.isChecked(element);
    case 2:
      if (!owner.route.getSelection().contains(element)) {
        return false;
      }
      return owner.route.isChecked(element);
    case 3:
      if (!owner.route.getSelection().contains(element)) {
        return false;
      }
      return owner.route.isChecked(element);
    case 4:
      return owner.route.getSelection()
          .contains(element);
    default:
      throw new IllegalArgumentException("Column Index [" + columnIndex
          + "] not defined.");
    }
  }

  /**
   * Move through the columns until the required object is picked up and set as
   * the new value.
   *
   * @param element
   *          the participant for which it will be checked
   * @param columnIndex
   *          the column index where the new value should be set
   * @param value
   *          the new value to be set to the given column.
   */
  @Override
  public void setValueAt(Entry<ServerUrlWindow> element,
      int columnIndex, Object value) {

    // No route/participants to be updated
    if (owner.route == null) {
      return;
    }

    boolean newValueB;
    switch (columnIndex) {
    case 0:
      return;
    case 1:
      // newValueB is a primitive, so a null value throws when unboxed.
      newValueB = (Boolean) value;
      // An unchanged membership returns early, so the model is not marked dirty.
      if (newValueB == owner.route.getSelection()
          .contains(element)) {
        return;
      }
      if (newValueB) {
        owner.route.addInRoute(element);
      } else {
        owner.route.removeInRoute(element);
      }
      owner.markDirty();
      return;
    case 2:
      owner.route.setAutoApproval(element, (Boolean) value);
      owner.markDirty();
      return;
    case 3:
      owner.route
          .setSubmissionDelegatee(element,
              ((Boolean) value).booleanValue());
      owner.markDirty();
      return;
    case 4:
      // Anything that is not an Entry, null included, clears the submittee.
      Entry newValueE = value instanceof Entry ? (Entry) value
          : null;
      // Compared by reference, so an equal but distinct entry still counts as a change.
      if (owner.route.getSubmittee(element) == newValueE) {
        return;
      }
      owner.route.setSubmittee(element, newValueE);
      owner.markDirty();
      return;
    default:
      // Unknown columns are ignored here, whereas getValueAt and isCellEditable throw for them.
      return;
    }
  }

  /**
   * Refresh.
   */
  public void refresh() {
    // Only calls markDirty on the owner.
    owner.markDirty();
  }
}
