package com.misalia.app.uimodel.section;

import java.util.List;

import com.misalia.app.common.command.Action;
import com.misalia.app.common.edition.Edition;
import com.misalia.app.common.edition.EditionStatus;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;

/**
 * Where an edition field takes its editions from and what a change of edition does.
 */
public interface EditionSource {

    List<Edition> listEditions(ProcessModel process, Participant participant);

    /** The step that changes the edition; start runs once it may, revert where it may not. */
    Action changeEdition(EditionStatus target, Runnable start, Runnable revert);

    /** The key under which the edition chosen is remembered. */
    String getEditionKey();
}
