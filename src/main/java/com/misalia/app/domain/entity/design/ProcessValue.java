package com.misalia.app.domain.entity.design;

import java.io.Serializable;

/**
 * A value that a process definition takes (one of its revisions), as the process administration
 * screen lists them for the selected definition.
 */
public interface ProcessValue extends Serializable {
}
