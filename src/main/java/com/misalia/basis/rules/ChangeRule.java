package com.misalia.basis.rules;

import java.util.Collections;
import java.util.Deque;
import java.util.List;

import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;

/**
 * A rule registered for one type of subject, told before and after a subject of that type is
 * changed or deleted. A check returns the messages that refuse the change; the hooks that run
 * after a check passed may queue further steps. A rule overrides only the hooks it needs: the
 * others pass and do nothing.
 *
 * @param <T> the subject type
 */
public abstract class ChangeRule<T> {

    /**
     * @param subject the subject before the change
     * @param request the change asked for
     * @return the messages that refuse the change; empty when it may go on
     */
    public List<Message> checkUpdate(final T subject, final Object request) {
        return Collections.emptyList();
    }

    /**
     * Applies what follows from the change; steps to run after it go to the end of the queue.
     */
    public void onUpdate(final T subject, final Object request, final Deque<Task> followUp) {
    }

    /**
     * @return the messages that refuse the deletion; empty when it may go on
     */
    public List<Message> checkDelete(final T subject, final Object request) {
        return Collections.emptyList();
    }

    /**
     * Called before the subject is deleted.
     */
    public void onDelete(final T subject) {
    }

    /**
     * Called after a new subject was stored.
     */
    public void onInsert(final T subject) {
    }

    /**
     * checkUpdate for a subject whose type the caller does not know.
     */
    @SuppressWarnings("unchecked")
    public List validateAny(final Object subject, final Object request) {
        return checkUpdate((T) subject, request);
    }
}
