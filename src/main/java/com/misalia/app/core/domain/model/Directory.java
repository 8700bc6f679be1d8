/*
 * Holds an application's participants in a concurrent map keyed by their IDs; getParticipants
 * hands out that map itself, so changes through it show here.
 */
package com.misalia.app.core.domain.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The participants of an application, by their IDs.
 */
public class Directory {

    private final Map<ParticipantId, Participant> participants = new ConcurrentHashMap<>();

    public Map<ParticipantId, Participant> getParticipants() {
        return participants;
    }

    public void add(final Participant participant) {
        // A participant whose ID is already present replaces the earlier one.
        participants.put(participant.getId(), participant);
    }
}
