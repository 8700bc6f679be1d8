package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.server.SimpleCommand;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.command.RetrieveScriptListCommand;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * The scripts of an application as the Manager's script list shows them: the
 * {@link RetrieveScriptListCommand}'s labelled ids, each as the navigator's {@link ScriptDef}; and
 * the stored scripts themselves, as the script run page lists them (label, name, errors).
 */
public class ScriptQuery extends SimpleCommand {

    @Inject
    private transient ScriptService scriptService;

    private final ApplicationId application;

    private List<Choice<ScriptDefinition>> scripts;

    private List<Script> participants;

    public ScriptQuery(final ApplicationId application) {
        this.application = application;
    }

    @Override
    protected String getKey() {
        return String.valueOf(application);
    }

    @Override
    public void execute(final CommandContext context) {
        final RetrieveScriptListCommand list = new RetrieveScriptListCommand(application, scriptService);
        list.execute(context);
        take(list);
    }

    /** The list as another command that listed the scripts read it. */
    static ScriptQuery of(final ApplicationId application, final RetrieveScriptListCommand list) {
        final ScriptQuery query = new ScriptQuery(application);
        query.take(list);
        return query;
    }

    private void take(final RetrieveScriptListCommand list) {
        scripts = list.getScriptIds().stream().map(ScriptDef::new).collect(Collectors.toList());
        participants = list.getScripts();
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Retrieve Script List"}, {"ja", "スクリプトリスト取得"}});
    }

    /** Null until the command has run. */
    public List<Choice<ScriptDefinition>> getScripts() {
        return scripts;
    }

    /** The stored scripts, in the order of {@link #getScripts()}; null until the command has run. */
    public List<Script> getParticipants() {
        return participants;
    }
}
