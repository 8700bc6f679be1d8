package com.misalia.app.model.entity.contribution;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.core.Localizable;

/**
 * An action that a participant takes on the packages submitted to it, named in the user's
 * language, with the workflow action that does it.
 */
public interface ParticipantAction extends Localizable, com.misalia.basis.messages.Subject {

    /** The workflow action. */
    Page getType();
}
