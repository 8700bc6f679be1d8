package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * The application whose workspaces a contributor's screens show, as their requests give it (the
 * application open in the contributor's model).
 */
public interface Document extends Serializable, com.misalia.app.model.entity.ledger.Application {
}
