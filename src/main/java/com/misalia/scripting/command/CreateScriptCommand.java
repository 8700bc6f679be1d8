/*
 * Creates a script for one application and then lists that application's scripts in the same run.
 * execute resolves the application from the registry, records the audit target, gets the
 * application's repository from the injected ScriptService, creates the script from the given name
 * and body, and keeps the new id. It then builds a RetrieveScriptListCommand with the same service
 * and runs it under the same context. Afterwards a caller reads the new id through
 * getCreatedScript and the list through getRetrieveCommand.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Cause;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;

import javax.inject.Inject;

public class CreateScriptCommand extends ScriptContextCommand implements Audited {

    @Inject
    private transient ScriptService scriptService;
    private final LocalizedName scriptName;
    private final MultilingualText scriptBody;
    private RetrieveScriptListCommand retrieveCommand;
    private ScriptId createdScript;
    
    public CreateScriptCommand(final ApplicationId application,
            final LocalizedName scriptName, final MultilingualText scriptBody) {
        super(Cause.PRIMARY, application);
        this.scriptName = scriptName;
        this.scriptBody = scriptBody;
    }

    @Override
    protected String getKey() {
        // The key joins application and script name with a comma, so application id A and name N
        // give "A,N".
        return application + "," + scriptName;
    }

    @Override
    public void execute(final CommandContext context) {
        final Application app = ServiceLocator.get(ApplicationRegistry.class).get(application);
        setTarget("APPLICATION=" + app.label() + "," + "SCRIPT=" + scriptName);
        createdScript = scriptService.forApplication(app).create(scriptName, scriptBody).getId();
        // The list command is built only after create has returned, so a failed create never
        // produces a list.
        retrieveCommand = new RetrieveScriptListCommand(application, scriptService);
        retrieveCommand.execute(context);
    }
    
    /**
     * Both getters return null until execute has reached the steps that assign them.
     */
    public RetrieveScriptListCommand getRetrieveCommand() {
        return retrieveCommand;
    }
    
    public ScriptId getCreatedScript() {
        return createdScript;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Create Script"}, {"ja", "スクリプト新規作成"}});
    }

}
