package com.misalia.app.domain.model.contrib;

import java.io.Serializable;

/**
 * A form's content as the contributor submits it.
 */
public interface FormSubmission extends Serializable {
}
