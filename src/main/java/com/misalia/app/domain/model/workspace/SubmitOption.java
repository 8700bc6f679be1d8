package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * An option that the contributor submits with.
 */
public interface SubmitOption extends Serializable, com.misalia.basis.messages.Subject {

    /** Whether the option submits the workspace as a whole rather than one submission. */
    boolean getKind();
}
