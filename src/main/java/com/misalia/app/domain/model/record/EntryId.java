package com.misalia.app.domain.model.record;

import java.io.Serializable;

/**
 * The id of a record entry.
 */
public interface EntryId extends Serializable {
}
