package com.misalia.app.csvexport;

import com.misalia.app.core.model.domain.ParticipantAuth;
import com.misalia.basis.util.importer.RecordHandler;

/**
 * Converts a CSV field to participant in charge flag.
 *
 */
class ParticipantInChargeColumn
    extends RecordHandler<ParticipantAuth> {

  final ParticipantAuthImporter owner;

  /**
   * Constructor.
   * @param owner The {@link ParticipantAuthImporter}.
   */
  ParticipantInChargeColumn(ParticipantAuthImporter owner) {
    // Bound to the IN_CHARGE column and reports through the importer's messenger.
    // ParticipantAuthImporter creates it only for add-or-update rows.
    super("IN_CHARGE", owner.messenger);
    this.owner = owner;
  }

  @Override
  public void onRecordEnd(ParticipantAuth target, boolean value) {
    target.setInCharge(value);
  }

}
