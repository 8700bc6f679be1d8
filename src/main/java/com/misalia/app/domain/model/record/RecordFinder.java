package com.misalia.app.domain.model.record;

import com.misalia.app.model.design.access.RecordRepository;

import java.io.Serializable;

/**
 * Finds the records of an application.
 */
public interface RecordFinder extends Serializable {

    /** The details of the records of the application. */
    RecordDetails find(RecordRepository repository);
}
