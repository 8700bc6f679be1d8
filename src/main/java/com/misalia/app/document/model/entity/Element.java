package com.misalia.app.document.model.entity;

import com.misalia.app.data.model.record.Record;
import com.misalia.app.domain.model.entity.ServerUrlWindow;

/**
 * An element of the list that an item selection offers for a loaded document (the participant
 * that an edition or a script run is made for, or whose workspace the contributor's status list
 * is seen from): a participant, named by its label.
 */
public interface Element extends ServerUrlWindow, Record, com.misalia.app.domain.model.core.FormPageRef {
}
