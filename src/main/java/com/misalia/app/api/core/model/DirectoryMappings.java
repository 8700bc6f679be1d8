package com.misalia.app.api.core.model;

import com.misalia.app.common.directory.ParticipantDirectory;

/**
 * Maps the participants that clients' directories name to the participants of an application.
 */
public final class DirectoryMappings {

    private final ParticipantProvider participants;

    public DirectoryMappings(final ParticipantProvider participants) {
        this.participants = participants;
    }

    /** The application's participant under the directory entry's label; no key when there is none. */
    public Mapping forDirectory(final ParticipantDirectory directory) {
        for (final Criteria participant : participants.getEntries()) {
            if (!participant.isNone() && participant.label().equals(directory.getParticipant())) {
                return new Mapping(String.valueOf(participant.getOwner()));
            }
        }
        return new Mapping(null);
    }

    /** One directory entry's participant. */
    public static final class Mapping {

        private final String key;

        Mapping(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
