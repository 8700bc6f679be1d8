package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * What an access row of a process gives access to.
 */
public interface AccessTarget extends Serializable {
}
