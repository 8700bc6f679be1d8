package com.misalia.app.api.model.submission;

import com.misalia.app.core.domain.model.ParticipantId;

import java.util.Collection;
import java.util.List;

/**
 * Who takes part in the submissions of a package: the participants that receive a submitter's
 * submission in turn, those that may act for the participant before them, and those that may edit.
 */
public interface PackageAuthority {

    /**
     * @return the participants that receive the submitter's submission, in the order they receive it
     */
    List<ParticipantId> getAssignees(ParticipantId submitter);

    /**
     * @return the participants after the given one on its route, in order; empty for the last one
     */
    List<ParticipantId> getFollowing(ParticipantId participant);

    /**
     * @return the participant before the given one on its route, or null for a submitter
     */
    ParticipantId getPrevious(ParticipantId participant);

    /**
     * @return the participants that may submit in the stead of the participant before them
     */
    Collection<ParticipantId> getDelegates();

    /**
     * @return the participants that may edit the submissions
     */
    Collection<ParticipantId> getEditors();

    /**
     * @return true when the participant takes part in the package's submissions
     */
    default boolean isAssigned(com.misalia.app.api.core.model.Criteria participant) {
        return getEditors().contains(participant.getOwner());
    }

    /**
     * @return how many participants the participant's submission passes on its way up; 0 for the last one
     */
    default int getLevel(com.misalia.app.api.core.model.Criteria participant) {
        return getFollowing(participant.getOwner()).size();
    }
}
