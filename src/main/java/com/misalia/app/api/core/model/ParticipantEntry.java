package com.misalia.app.api.core.model;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * One participant of a participant snapshot: label, name, responsibility keys and access
 * permission type. An entry without a key is new.
 */
public interface ParticipantEntry extends Labeled, com.misalia.app.core.model.domain.Participant {

    boolean isNew();

    ParticipantId getKey();

    LocalizedString getName();

    ResponsibilityKeys getResponsibilityKeys();

    LabeledValue<AccessPermissionTypeId> getAccessPermissionType();
}
