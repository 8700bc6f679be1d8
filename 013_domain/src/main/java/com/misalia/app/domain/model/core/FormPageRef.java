package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * A page of a form as the browser's form gadgets refer to it.
 */
public interface FormPageRef extends Serializable {
}
