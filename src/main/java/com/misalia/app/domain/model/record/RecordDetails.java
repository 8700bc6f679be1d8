package com.misalia.app.domain.model.record;

import java.io.Serializable;

/**
 * The details of a record.
 */
public interface RecordDetails extends Serializable {
}
