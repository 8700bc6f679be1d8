/*
 * Replaces a stored script of an application with a submitted version after validating it. execute
 * checks that the script's id exists, records the audit target, and runs the submitted script
 * through the injected ScriptRunner. Only after that does it call the repository's update with the
 * override flag. It then re-reads the stored entry, copies the submitted source text and
 * annotations onto it, and keeps that object, which getScript returns.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.execution.ScriptRunner;

import javax.inject.Inject;

public class UpdateScriptCommand extends ScriptContextCommand implements Audited {

    @Inject
    private transient ScriptService scriptService;
    
    @Inject
    private transient ScriptRunner scriptValidator;
    
    private Script script;
    
    private boolean override;

    public UpdateScriptCommand(final ApplicationId application, final Script updatedScript, final boolean override) {
        super(application);
        this.script = updatedScript;
        this.override = override;
    }

    @Override
    protected String getKey() {
        // The key uses the submitted script's id, so it needs a non-null script.
        return application + "," + script.getId();
    }

    @Override
    public void execute(final CommandContext context) {
        final Application app = ServiceLocator.get(ApplicationRegistry.class).get(application);
        final ScriptRepository scripts = scriptService.forApplication(app);
        final ScriptEntry wrappedScript = scripts.find(script.getId());
        if (wrappedScript == null) {
            throw new IllegalArgumentException("Script with ID [" + script.getId() + "] not exits.");
        }
        setTarget("APPLICATION=" + app.label() + "," + "SCRIPT=" + wrappedScript.label());
        // If validation throws, update is never reached and the repository keeps the old script.
        scriptValidator.runScript(script);
        scripts.update(script, override);
        // Re-reading after the update gives the stored entry. If it is missing here, this throws
        // just as the first lookup does.
        final ScriptEntry newWrappedScript = scripts.find(script.getId());
        if (newWrappedScript == null) {
            throw new IllegalArgumentException("Script with ID [" + script.getId() + "] not exits.");
        }
        final Script returnedScript = newWrappedScript.getScript();
        // carry the submitted values over to the stored script
        returnedScript.setSourceText(script.getSourceText());
        returnedScript.setAnnotations(script.getAnnotations());
        // From here on getScript returns the stored object carrying the submitted text and
        // annotations, not the object passed to the constructor.
        script = returnedScript;
    }
    
    public Script getScript() {
        return script;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Update Script"}, {"ja", "スクリプト更新"}});
    }

}
