package com.misalia.app.domain.model.contrib;

import java.io.Serializable;

/**
 * An entry of a package's action history as the contributor's history view shows it.
 */
public interface ActionEntry extends Serializable {
}
