package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * A document of a contribution as the contributor's screens show it.
 */
public interface Document extends Serializable {
}
