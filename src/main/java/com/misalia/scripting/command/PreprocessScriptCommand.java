/*
 * Evaluates one stored script for a given participant of an application and keeps the result. The
 * constructor rejects a null application, participant or script id through ArgumentCheck. execute
 * looks the script up through the injected ScriptService, records the audit target and builds a
 * ReportContext. That context holds the application, the participant taken from the application's
 * directory, and the script, and it goes to the injected ScriptEvaluator. The caller then reads
 * the outcome through getPreprocessedScript.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Cause;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.scripting.execution.ScriptEvaluator;
import com.misalia.scripting.execution.ScriptResult;
import com.misalia.scripting.language.calculation.ReportContext;

import javax.inject.Inject;

public class PreprocessScriptCommand extends ScriptContextCommand implements Audited {

    /**
     * Passed to each ArgumentCheck call as the class that reports the failure.
     */
    private static final Class ownerClass = PreprocessScriptCommand.class;

    @Inject
    private transient ScriptService scriptService;

    @Inject
    private transient ScriptEvaluator preprocessor;

    private final ParticipantId participantId;
    private final ScriptId scriptId;
    private ScriptResult preprocessedScript;

    public PreprocessScriptCommand(final ApplicationId application,
            final ParticipantId participantId,
            final ScriptId scriptId) {
        super(Cause.PRIMARY, application);
        // These checks run after super, which Java requires to come first, so the application id
        // has already been handed to the base before it is checked. A null in any argument still
        // stops construction.
        ArgumentCheck.notNull(application, ownerClass,
                "RetrieveScriptParameterRangeListCommand", "applicationId");
        ArgumentCheck.notNull(participantId, ownerClass,
                "RetrieveScriptParameterRangeListCommand", "participantId");
        ArgumentCheck.notNull(scriptId, ownerClass,
                "RetrieveScriptParameterRangeListCommand", "scriptId");
        this.participantId = participantId;
        this.scriptId = scriptId;
    }

    @Override
    protected String getKey() {
        return application + "," + scriptId;
    }

    @Override
    public void execute(final CommandContext context) {
        final Application app = ServiceLocator.get(ApplicationRegistry.class).get(application);
        final ScriptEntry scriptWrapper = scriptService.forApplication(app).find(scriptId);
        // A missing id throws before the target is set or the evaluator is called.
        if (scriptWrapper == null) {
            throw new IllegalArgumentException("Script with ID [" + scriptId + "] not exits.");
        }
        final Script script = scriptWrapper.getScript();
        setTarget("APPLICATION=" + app.label() + "," + "SCRIPT=" + script.label());
        // The participant comes from the application's directory by id, not from the script
        // repository.
        final ReportContext reportContext = new ReportContext(app, app.getDirectory().getParticipants()
                .get(participantId), script);
        preprocessedScript = preprocessor.evaluate(reportContext);
    }

    /**
     * Null until execute has finished. If lookup or evaluation throws, the field keeps whatever
     * value it held before.
     */
    public ScriptResult getPreprocessedScript() {
        return preprocessedScript;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Preprocess Script"}, {"ja", "スクリプト前処理"}});
    }

}
