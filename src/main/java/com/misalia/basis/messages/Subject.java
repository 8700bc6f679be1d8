package com.misalia.basis.messages;

/**
 * What a check is made for: a workspace, a submission, an option or an action that the user is
 * about to take.
 */
public interface Subject {
}
