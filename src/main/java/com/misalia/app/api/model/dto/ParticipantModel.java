package com.misalia.app.api.model.dto;

import com.misalia.basis.label.Labeled;

/**
 * A participant of a table: a label and the node it stands for.
 */
public interface ParticipantModel extends Labeled {

    ParticipantId getNode();
}
