package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.document.model.entity.Element;
import com.misalia.app.model.Participant;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.label.Labeled;
import com.misalia.framework.ui.command.Command;

/**
 * The model that a participant field serves: it switches to the participant chosen once its
 * listeners let it.
 */
public interface ParticipantFieldHost extends SelectionHandler {

    /**
     * The command that switches to the participant.
     *
     * @param participant the participant chosen
     * @param afterEdition run when the switch is taken
     * @param afterLoad run when the switch is turned down
     * @return the command; null where nothing is to be done
     */
    Command switchEdition(Labeled<Participant> participant, Runnable afterEdition, Runnable afterLoad);

    /** The switch to the element's participant, as the field's selection asks for it. */
    @Override
    default ButtonAction handle(DomainValue<Element> selection, Runnable accept, Runnable decline) {
        final Command command = switchEdition(ParticipantFieldModel.participantOf(selection), accept, decline);
        if (command == null) {
            return null;
        }
        return new ButtonAction() {
            @Override
            public void execute() {
                command.execute();
            }
        };
    }
}
