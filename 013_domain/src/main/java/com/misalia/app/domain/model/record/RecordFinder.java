package com.misalia.app.domain.model.record;

import java.io.Serializable;

/**
 * Finds the records of an application.
 */
public interface RecordFinder extends Serializable {
}
