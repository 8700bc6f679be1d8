package com.misalia.app.logic.design.commands;

import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.app.service.command.design.CriteriaPanel;

/**
 * The route selection's save of the route that it edits: {@link CriteriaPanel} (an
 * UpdateSubmissionRouteDefCommand); the route as stored comes back as
 * the result.
 */
public class ApplyChangeCommand extends CriteriaPanel {

    public ApplyChangeCommand(final EnterKeyListener route, final boolean forceUpdate) {
        super(route.getDefinition(), forceUpdate);
    }

    /** The route after the update; before the command has run, the route that it was given. */
    public EnterKeyListener getResult() {
        return new EnterKeyListener(getParticipants());
    }
}
