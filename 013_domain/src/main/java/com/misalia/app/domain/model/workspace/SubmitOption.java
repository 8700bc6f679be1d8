package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * An option that the contributor submits with.
 */
public interface SubmitOption extends Serializable {
}
