/*
 * Collects every script of an application into two read-only lists built side by side: the
 * labelled ids and the Script objects. Both follow the order of the repository's getAll, so index
 * i in one list matches index i in the other. The service is either injected or passed to the
 * second constructor. execute resolves the application, records the audit target, walks the
 * entries once and then publishes both lists. The getters return null before execute.
 */
package com.misalia.scripting.command;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.logging.CategoryLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class RetrieveScriptListCommand extends ScriptContextCommand implements Audited {
    
    private static final Class ownerClass = RetrieveScriptListCommand.class;

    private static final CategoryLogger logger = new CategoryLogger(ownerClass);

    @Inject
    private transient ScriptService scriptService;

    private List<LabeledValue<ScriptId>> scriptIds;
    private List<Script> scripts;

    public RetrieveScriptListCommand(final ApplicationId application) {
        super(application);
    }

    /**
     * Lets a caller supply the service directly. CreateScriptCommand passes its own service here
     * for the list it runs after creating a script.
     */
    public RetrieveScriptListCommand(final ApplicationId application, final ScriptService service) {
        super(application);
        scriptService = service;
    }

    @Override
    public void execute(final CommandContext context) {
        final Application app = ServiceLocator.get(ApplicationRegistry.class).get(application);
        setTarget("APPLICATION=" + app.label());
        final ScriptRepository scripts = scriptService.forApplication(app);
        // Both lists are sized from getAll up front, so three entries give each list a capacity of
        // 3.
        final List<LabeledValue<ScriptId>> scriptIds = new ArrayList<>(scripts.getAll().size());
        final List<Script> scriptList = new ArrayList<>(scripts.getAll().size());
        for (final ScriptEntry script : scripts.getAll()) {
            scriptIds.add(script.getIdentifier());
            scriptList.add(script.getScript());
        }
        // The guard skips building the count string when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("# of Scripts: ", Integer.toString(scriptIds.size()));
        }
        // The fields are assigned only after the loop, so a failure partway through leaves any
        // earlier lists in place. Callers get unmodifiable views and cannot add or remove entries.
        this.scriptIds = Collections.unmodifiableList(scriptIds);
        this.scripts = Collections.unmodifiableList(scriptList);
    }

    public List<LabeledValue<ScriptId>> getScriptIds() {
        return scriptIds;
    }

    public List<Script> getScripts() {
        return scripts;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Retrieve Script List"}, {"ja", "スクリプトリスト取得"}});
    }

}
