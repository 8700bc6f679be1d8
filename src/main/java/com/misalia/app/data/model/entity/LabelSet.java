package com.misalia.app.data.model.entity;

import java.util.List;
import java.util.Set;

import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ItemCollection;

/**
 * An application's participant table as the participant editor loads, edits and saves it
 * ({@link com.misalia.app.dto.core.model.ParticipantSnapshotData} is one).
 */
public interface LabelSet extends ParticipantSnapshot {

    /** The participants, as the editor's table lists them. */
    ItemCollection<?> getItems();

    /** The access permission types that a participant may be given. */
    List<?> getAccessTypes();

    /** The dimensions that the participants' responsibilities name. */
    Set<Label> getLabels();
}
