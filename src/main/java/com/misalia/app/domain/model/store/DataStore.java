package com.misalia.app.domain.model.store;

/**
 * The store whose notices a notice preview reads: the application that they belong to (an
 * application id is one; the client hands the application open now, a RecordRepository).
 */
public interface DataStore {
}
