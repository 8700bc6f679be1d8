/*
 * Loads a single script of an application by its id and keeps it for the caller. execute resolves
 * the application and finds the entry in the repository given by the injected ScriptService. It
 * then unwraps the Script and records the audit target with that script's label. getScript returns
 * the script afterwards.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;

import javax.inject.Inject;

public class RetrieveScriptCommand extends ScriptContextCommand implements Audited {

    @Inject
    private transient ScriptService scriptService;

    private final ScriptId scriptId;
    
    private Script script;

    public RetrieveScriptCommand(final ApplicationId application, final ScriptId scriptId) {
        // Uses the constructor without a Cause, unlike the create and delete commands, which pass
        // Cause.PRIMARY.
        super(application);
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
        // An unknown id throws IllegalArgumentException, and this run neither assigns script nor
        // sets a target.
        if (scriptWrapper == null) {
            throw new IllegalArgumentException("Script with ID [" + scriptId + "] not exits.");
        }
        script = scriptWrapper.getScript();
        setTarget("APPLICATION=" + app.label() + "," + "SCRIPT=" + script.label());
    }
    
    public Script getScript() {
        return script;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Retrieve Script"}, {"ja", "スクリプト取得"}});
    }

}
