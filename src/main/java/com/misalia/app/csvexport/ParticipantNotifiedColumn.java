/*
 * Copies each record's boolean TO_BE_NOTIFIED field to the participant authority's notified flag
 * at the end of the record, using the owning importer's message sink.
 */
package com.misalia.app.csvexport;

import com.misalia.app.core.model.domain.ParticipantAuth;
import com.misalia.basis.util.importer.RecordHandler;

/**
 * Converts a CSV field to participant notified flag.
 *
 */
class ParticipantNotifiedColumn
    extends RecordHandler<ParticipantAuth> {

  final ParticipantAuthImporter owner;

  ParticipantNotifiedColumn(ParticipantAuthImporter owner) {
    super("TO_BE_NOTIFIED", owner.messenger);
    this.owner = owner;
  }

  @Override
  public void onRecordEnd(ParticipantAuth target, boolean value) {
    target.setToBeNotified(value);
  }
  
}
