package com.misalia.app.api.core.process;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;

import java.util.Set;

/**
 * Who may act in a period of a business process.
 */
public interface PeriodPermissions {

    /**
     * @return the participants that may act for the given participant in the period; empty when none may
     */
    Set<ParticipantId> getDelegates(ParticipantId participant);

    boolean isEditableBy(Criteria criteria);
}
