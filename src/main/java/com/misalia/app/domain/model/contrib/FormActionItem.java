package com.misalia.app.domain.model.contrib;

import java.io.Serializable;

/**
 * An action that the contributor can take on a form of a package.
 */
public interface FormActionItem extends Serializable {
}
