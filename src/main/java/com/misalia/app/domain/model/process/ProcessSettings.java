package com.misalia.app.domain.model.process;

import java.io.Serializable;
import java.util.List;

/**
 * The settings of a process definition (its finalizer as the server hands it out): the
 * participants that may finalize it and the one selected.
 */
public interface ProcessSettings extends Serializable {

    List<?> getParticipants();

    Object getSelectedParticipant();

    void setSelectedParticipant(Object participant);
}
