package com.misalia.app.common.model;

import java.util.Locale;

/**
 * A participant of a process as a contributor window shows it: by its own name, with its
 * description where it has one, or else together with the participant above it.
 */
public interface Participant {

    /** The participant's description in the locale, or null when it has none. */
    String getDescription(Locale locale);

    /** Whether the participant is named by itself alone: no participant, or one at the top. */
    boolean isTopLevel();

    /** Whether the participant is shown by its name alone (a null participant is). */
    static boolean isSimple(Participant participant) {
        return null == participant || participant.isTopLevel();
    }

    /** Whether the participant has a description to show with its name. */
    static boolean hasDescription(Participant participant) {
        return null != participant && null != participant.getDescription(Locale.getDefault());
    }
}
