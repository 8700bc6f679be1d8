package com.misalia.app.data.access.task;

/**
 * A task that enters a form's selected entries for a participant.
 */
public interface EntryTask extends java.io.Serializable {
}
