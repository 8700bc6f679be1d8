package com.misalia.app.model.data.submission;

import com.misalia.basis.message.Message;

import java.util.List;

/**
 * What a check of a contribution found.
 */
public interface ValidationResult {

    /** The messages found, errors and warnings; empty when the contribution passed. */
    List<Message> getMessages();
}
