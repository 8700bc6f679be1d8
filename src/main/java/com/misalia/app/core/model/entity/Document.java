package com.misalia.app.core.model.entity;

import java.io.Serializable;

/**
 * A ledger edition as the edition information screen loads it, with the revisions it lists
 * ({@link Revision}).
 */
public interface Document extends Serializable {
}
