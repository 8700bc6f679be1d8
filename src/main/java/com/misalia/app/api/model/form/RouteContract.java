/*
 * Describes a form's route. It lists the participants involved and the ones that submit, and
 * getRouting maps one participant ref to another.
 */
package com.misalia.app.api.model.form;

import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A route of a form from submitters to submittees.
 */
public interface RouteContract {

    ChangeRecord getForm();

    LabelText label();

    List<Ref<ParticipantId>> getParticipants();

    Collection<Ref<ParticipantId>> getSubmitters();

    Map<Ref<ParticipantId>, Ref<ParticipantId>> getRouting();
}
