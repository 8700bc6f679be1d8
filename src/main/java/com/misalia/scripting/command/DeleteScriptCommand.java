/*
 * Deletes one script of an application after checking that it exists. The script is named either
 * by its id or, through the second constructor, by a ScriptDefinition that is turned into an id
 * first. execute resolves the application and gets its script repository from the injected
 * ScriptService. It then looks the id up and, only when an entry is found, records the audit
 * target with the stored entry's label and deletes the script, passing the force flag through
 * unchanged.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Cause;
import com.misalia.basis.text.i18n.MultilingualText;

import javax.inject.Inject;

public class DeleteScriptCommand extends ScriptContextCommand implements Audited {

    private ScriptId scriptId;
    private boolean force = false;

    @Inject
    private transient ScriptService scriptService;

    public DeleteScriptCommand(final ApplicationId application, final ScriptId scriptId, final boolean force) {
        super(Cause.PRIMARY, application);
        this.scriptId = scriptId;
        this.force = force;
    }

    /** The script that the Manager's script page names by its definition. */
    public DeleteScriptCommand(final ApplicationId application, final ScriptDefinition script, final boolean force) {
        // The definition is turned into an id with LoadParticipantCommand.idOf, so both
        // constructors end with the same fields set.
        this(application, com.misalia.scripting.commands.LoadParticipantCommand.idOf(script), force);
    }

    @Override
    protected String getKey() {
        return application + "," + scriptId;
    }

    @Override
    public void execute(final CommandContext context) {
        final Application app = ServiceLocator.get(ApplicationRegistry.class).get(application);
        final ScriptRepository scripts = scriptService.forApplication(app);
        final ScriptEntry script = scripts.find(scriptId);
        // A missing id throws before the target is set or anything is deleted.
        if (script == null) {
            throw new IllegalArgumentException("Script with ID [" + scriptId + "] not exits.");
        }
        setTarget("APPLICATION=" + app.label() + "," + "SCRIPT=" + script.label());
        // The target label comes from the stored entry found above, not from the id the caller
        // gave.
        scripts.delete(scriptId, force);
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Delete Script"}, {"ja", "スクリプト削除"}});
    }

}
