/*
 * Validation follows a fixed order. execute resolves the application through ApplicationRegistry,
 * looks up the stored entry by the submitted script's ID, sets the audit target, and only then
 * calls runScript. Its only repository call is find, so nothing is written. Any exception from
 * runScript leaves execute after the target has already been set.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.execution.ScriptRunner;

import javax.inject.Inject;

/**
 * Runs the submitted script through ScriptRunner without storing it; a script with the same ID
 * must already exist.
 */
public class ValidateScriptCommand extends ScriptContextCommand implements Audited {

    @Inject
    private transient ScriptService scriptService;
    
    @Inject
    private transient ScriptRunner scriptValidator;
    
    private Script script;

    public ValidateScriptCommand(final ApplicationId application, final Script updatedScript) {
        super(application);
        this.script = updatedScript;
    }

    @Override
    protected String getKey() {
        return application + "," + script.getId();
    }

    @Override
    public void execute(final CommandContext context) {
        final Application app = ServiceLocator.get(ApplicationRegistry.class).get(application);
        // The repository comes from forApplication, so the ID is matched only against this
        // application's scripts.
        final ScriptEntry wrappedScript = scriptService.forApplication(app).find(script.getId());
        // Checked before running, so an unknown ID never reaches the runner.
        if (wrappedScript == null) {
            throw new IllegalArgumentException("Script with ID [" + script.getId() + "] not exits.");
        }
        // The label comes from the stored entry, so the target names the script as stored even if
        // the submission carries a different label.
        setTarget("APPLICATION=" + app.label() + "," + "SCRIPT=" + wrappedScript.label()); 
        // UpdateScriptCommand runs the same check before storing; here nothing follows, so a
        // thrown exception is the only failure result.
        scriptValidator.runScript(script);
    }
    
    /**
     * Returns the submitted script; execute never replaces it.
     */
    public Script getScript() {
        return script;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Validate Script"}, {"ja", "スクリプト検証"}});
    }

}
