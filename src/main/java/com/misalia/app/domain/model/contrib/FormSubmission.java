package com.misalia.app.domain.model.contrib;

import com.misalia.basis.ui.Displayable;

import java.io.Serializable;

/**
 * The action that the contributor takes on a submission, as its comment dialog shows it.
 */
public interface FormSubmission extends Serializable, Displayable {

    /**
     * Whether the action asks the participant for a comment; otherwise the contributor only asks
     * for a confirmation.
     */
    boolean getContent();
}
