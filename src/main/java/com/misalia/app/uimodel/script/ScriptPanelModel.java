package com.misalia.app.uimodel.script;

import com.misalia.app.platform.core.settings.LocaleSettings;
import com.misalia.basis.data.choice.Choice;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.model.DefaultListSource;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.files.EventPresenter;
import com.misalia.client.command.CommandBus;
import com.misalia.scripting.commands.ScriptQuery;

import java.util.Collections;
import java.util.List;

/**
 * Lists the scripts of the current repository. The list is filled lazily and replaced when a
 * script is selected.
 */
public final class ScriptPanelModel extends PropertyOwner {
    private final ScriptSelectionHandler handler = new ScriptSelectionHandler(this);
    final EventPresenter presenter;
    private final LocaleSettings options;
    private final DefaultListSource modelSource = new DefaultListSource(new ScriptListProvider(this));
    private RecordRepository script;
    List<Choice<ScriptDefinition>> scripts;
    
    public ScriptPanelModel(EventPresenter presenter, ModelContext context, ModelScope scope, LocaleSettings settings) {
        super(presenter, context, scope);
        this.presenter = presenter;
        this.options = settings;
        register(modelSource);
    }

    /** A model whose scripts are localized by the loader's locale (the file manager's settings source). */
    public ScriptPanelModel(EventPresenter presenter, ModelContext context, ModelScope scope,
            com.misalia.basis.resource.bundle.BundleLoader loader) {
        this(presenter, context, scope, (LocaleSettings) loader::getLocale);
    }

    /** Lists the scripts of the application that the scope gives (its factory starts the model). */
    public void start() {
        synchronize();
    }

    public DefaultListSource getModelSource() {
        return modelSource;
    }

    /**
     * Builds an editor for one definition against the current repository. It loads its participant
     * at once through update().
     */
    public ScriptEditor createScriptRun(ScriptDefinition definition) {
        ScriptEditor run = new ScriptEditor(getCommandBus(), this, script, definition, options);
        run.update();
        return run;
    }

    public DeferredSelectTask getHandler() {
        return handler;
    }

    /**
     * A null model gives an empty list, not null, so getScripts does not query again for it.
     */
    protected void onModelChanged(Object model) {
        this.script = (RecordRepository)model;
        if (this.script == null) {
            scripts = Collections.emptyList();
        } else {
            // Otherwise the scripts come from a ScriptQuery run on the command bus.
            scripts = getCommandBus().execute(new ScriptQuery(this.script)).getScripts();
        }
    }

    /** The scope gives the application open now (or none): its scripts are listed again. */
    @Override
    protected void onModelLoaded(Object state) {
        onModelChanged(state);
    }

    /**
     * The first call, or any call after scripts is null, loads from the current model.
     */
    final List<Choice<ScriptDefinition>> getScripts() {
        if (scripts == null) {
            onModelChanged(getModel());
        }
        return scripts;
    }

    /** The presenter's command bus, which the panel's and its editors' requests go through. */
    CommandBus getCommandBus() {
        return presenter.getCommandBus();
    }

    /** The open application, whose scripts the panel lists; null while none is open. */
    Object getModel() {
        return presenter.getCurrentAppModel();
    }

    public boolean isEnabled() {
        return presenter.isEnabled();
    }
}
