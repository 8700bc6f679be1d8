/*
 * Sets a participant's access permission type from a CSV field by finding the type whose label
 * matches the field among the permission types of the owning importer's participant registry.
 */
package com.misalia.app.csvexport;

import com.misalia.app.core.model.domain.Participant;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.importer.FieldHandler;

/**
 * Converts CSV field to participant permission type.
 *
 */
class ParticipantAccessPermissionColumn
    extends FieldHandler<Participant> {

  final ParticipantImporter owner;

  ParticipantAccessPermissionColumn(ParticipantImporter owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void handle(Participant target, String value) {
    Label key = Label.of(value);
    Labeled perm =
        (Labeled) Label.find(
            this.owner.participants.permissionTypes(), key);
    // An unknown label only produces a warning through the importer and leaves the participant's
    // current type unchanged.
    if (perm == null) {
      this.owner.warn(MessageKeys.log.format(
              MessageKeys.unknownPermissionTypeKey, new Object[]{key}));
      return;
    }

    target.setPermissionType(perm);
  }

}
