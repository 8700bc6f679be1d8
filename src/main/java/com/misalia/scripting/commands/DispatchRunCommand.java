package com.misalia.scripting.commands;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.scripting.command.RunScriptCommand;

/**
 * The script run page runs a script ({@link RunScriptCommand}): for the
 * chosen participant, on the chosen edition and point of view, while the script still has the
 * version that its preparation read.
 */
public class DispatchRunCommand extends RunScriptCommand {

    /**
     * @param participant the participant chosen (a participant id, or an item whose value is one)
     * @param edition the edition chosen, as the edition list gives it
     * @param version the version of the script that its preparation read
     */
    public DispatchRunCommand(final ApplicationId application, final WindowInfo participant, final FormRef edition,
            final ScriptId script, final PointOfView pointOfView, final int version) {
        super(application, ExecuteScriptCommand.participantOf(participant),
                edition == null ? null : EditionKey.parse(edition.toString()), script, pointOfView, version);
    }
}
