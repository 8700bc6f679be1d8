package com.misalia.app.core.model.party;

/**
 * A participant of a process, who enters a form's document.
 */
public interface Participant extends com.misalia.app.core.model.base.Member {
}
