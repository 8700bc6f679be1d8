package com.misalia.app.document.model.entity;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * A loaded document whose elements an item selection lists: the application open, whose
 * participants the user may act for are its elements.
 */
public interface Document extends RecordRepository {
}
