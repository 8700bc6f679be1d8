/*
 * Declares one application's participants: a snapshot to edit and hand back to saveParticipants
 * (with a checkOnly flag), participant criteria found by dimension label or by key, the keys as
 * labeled values, line items and a data source.
 */
package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import java.util.List;

/**
 * The participants of one application. The domain's ParticipantTable implements it.
 */
public interface ParticipantProvider {

    ParticipantSnapshot buildSnapshot();

    List<LineItem> listEntries();

    void saveParticipants(ParticipantSnapshot snapshot, boolean checkOnly);

    List<Criteria> getEntries();

    Criteria findByDimension(Label dimension);

    Criteria findByKey(ParticipantId key);

    List<LabeledValue<ParticipantId>> getKeyList();

    LayerSource getDataSource();
}

