package com.misalia.app.domain.model.process;

import java.io.Serializable;
import java.util.List;

/**
 * The settings of a process definition: its participants and the one selected.
 */
public interface ProcessSettings extends Serializable {

    List<?> getParticipants();

    Object getSelectedParticipant();
}
