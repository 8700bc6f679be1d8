package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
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
 * {@link RetrieveScriptListCommand}'s labelled ids, each as the navigator's {@link ScriptDef}.
 */
public class ScriptQuery extends SimpleCommand {

    @Inject
    private transient ScriptService scriptService;

    private final ApplicationId application;

    private List<Choice<ScriptDefinition>> scripts;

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
        scripts = list.getScriptIds().stream().map(ScriptDef::new).collect(Collectors.toList());
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Retrieve Script List"}, {"ja", "スクリプトリスト取得"}});
    }

    /** Null until the command has run. */
    public List<Choice<ScriptDefinition>> getScripts() {
        return scripts;
    }
}
