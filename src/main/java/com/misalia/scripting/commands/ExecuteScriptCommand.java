package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.basis.model.item.Item;
import com.misalia.scripting.command.PreprocessScriptCommand;
import com.misalia.scripting.results.ExecutionResult;

/**
 * The script run page prepares a run ({@link PreprocessScriptCommand}): the
 * script is evaluated for the chosen participant, and the result names the script's version and the
 * parameters of the run's point of view.
 */
public class ExecuteScriptCommand extends PreprocessScriptCommand {

    /**
     * @param participant the participant chosen (a participant id, or an item whose value is one)
     */
    public ExecuteScriptCommand(final ApplicationId application, final WindowInfo participant, final ScriptId script) {
        super(application, participantOf(participant), script);
    }

    static ParticipantId participantOf(final WindowInfo window) {
        if (window instanceof Item && !(window instanceof ParticipantId)) {
            return (ParticipantId) ((Item<?>) window).getValue();
        }
        return (ParticipantId) window;
    }

    /** The preprocessed script; null until the command has run. */
    public ExecutionResult getResult() {
        return getPreprocessedScript();
    }
}
