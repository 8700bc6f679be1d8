package com.misalia.app.csvexport;

import com.misalia.app.core.model.domain.Participant;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.importer.FieldHandler;

/**
 * Converts the CSV field of a dimension column (R:dimension) to the member that the participant
 * is responsible for in that dimension.
 */
class ParticipantDimensionColumn
    extends FieldHandler<Participant> {

  final ParticipantImporter owner;

  /** The column's name, R: and the dimension's label. */
  final String name;

  final Label dimension;

  ParticipantDimensionColumn(ParticipantImporter owner, String name, Label dimension) {
    super();
    this.owner = owner;
    this.name = name;
    this.dimension = dimension;
  }

  @Override
  public void handle(Participant target, String value) {
    // An empty field clears the participant's member. A member that the dimension does not have
    // is warned about and leaves the participant's member unchanged.
    Label member = Label.of(value);
    if (member == null) {
      target.setDimensionValue(this.dimension, null);
      return;
    }
    if (!this.owner.hasDimensionValue(this.dimension, member)) {
      this.owner.warn(MessageKeys.log.format(
              MessageKeys.unknownColumnKey, new Object[]{this.name, value}));
      return;
    }
    target.setDimensionValue(this.dimension, member);
  }

}
