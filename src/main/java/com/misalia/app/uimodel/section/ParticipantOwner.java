package com.misalia.app.uimodel.section;

import com.misalia.app.common.command.Action;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.uimodel.wrapper.ParticipantWrapper;
import com.misalia.platform.core.data.Ref;

/**
 * The model that a participant field chooses a participant for: the process, the participant
 * chosen, the step that a change of participant takes, and the wrapper of the participant's data.
 */
public interface ParticipantOwner {

    ProcessModel getProcess();

    Participant getParticipant();

    /** Whether a process, a participant and an edition are chosen. */
    boolean isComplete();

    /** The step that changes the participant; start runs once it may, revert where it may not. */
    Action changeParticipant(Ref<Participant> participant, Runnable start, Runnable revert);

    ParticipantWrapper createWrapper();

    boolean canCreateWrapper();
}
