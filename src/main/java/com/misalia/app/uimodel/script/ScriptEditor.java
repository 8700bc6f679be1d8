/*
 * Edits one script definition of an application by loading its participant through the command bus
 * and writing it back on apply. Settings, name and label properties read and change that
 * participant. Each load or apply replaces the participant with the command's result, clears the
 * dirty mark and fires a change. Apply also refreshes the owning script panel so its list follows.
 * A separate modified flag, set through setEditing, switches the editor between editable (flag
 * clear) and enabled (flag set).
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.platform.core.settings.LocaleSettings;
import com.misalia.core.ui.editing.EditorSettings;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.client.command.CommandBus;
import com.misalia.scripting.commands.ApplyChangeCommand;
import com.misalia.scripting.command.DeleteScriptCommand;
import com.misalia.scripting.commands.LoadParticipantCommand;
import com.misalia.scripting.commands.ReloadParticipantCommand;

public final class ScriptEditor extends AbstractEditorUiModel {
    private final CommandBus engine;
    private final ScriptPanelModel scriptPanel;
    /**
     * These property objects keep this editor and read participant only when asked, so they hold
     * no script data before update runs.
     */
    private final EditorSettings settingsModel = new ScriptEditorSettings(this);
    private final ObservableValue<String> nameState = new ScriptNameSource(this, this);
    private final ObservableValue<String> labelState = new ScriptLabelSource(this);
    private final RecordRepository script;
    private final ScriptDefinition scriptDefinition;
    final LocaleSettings options;
    /**
     * Null until update runs; createScriptRun in ScriptPanelModel calls update right after
     * construction.
     */
    Script participant;
    boolean modified;

    public ScriptEditor(CommandBus engine, ScriptPanelModel scriptPanel, RecordRepository script, ScriptDefinition scriptDefinition, LocaleSettings options) {
        super(scriptPanel, scriptPanel.getContext());
        this.engine = engine;
        this.scriptPanel = scriptPanel;
        this.script = script;
        this.scriptDefinition = scriptDefinition;
        this.options = options;
    }

    @Override
    public void update() {
        this.participant = this.engine.execute(new LoadParticipantCommand(this.script, this.scriptDefinition)).getParticipant();
        this.setChanged(false);
        this.fireChanged();
    }

    @Override
    public void applyChange(boolean force) {
        // The current participant and the force flag go to the bus, and the returned participant
        // replaces the local one, so later edits work on what was stored.
        this.participant = this.engine.execute(new ApplyChangeCommand(this.script, this.participant, force)).getParticipant();
        this.setChanged(false);
        this.scriptPanel.refresh();
        this.fireChanged();
    }

    @Override
    public boolean isModified() {
        return true;
    }

    @Override
    public void delete(boolean force) {
        // Deletion leaves the panel and listeners untouched; afterDeletion does the refresh and
        // fires the change event.
        this.engine.execute(new DeleteScriptCommand(this.script, this.scriptDefinition, force));
    }

    @Override
    public void afterDeletion() {
        this.scriptPanel.refresh();
        this.fireChanged();
    }

    public EditorSettings getSettings() {
        return this.settingsModel;
    }

    public ObservableValue<String> getNameValue() {
        return this.nameState;
    }

    public ObservableValue<String> getLabelValue() {
        return this.labelState;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Starts (or ends) editing the script, as the edit action does it: setModified. */
    public void setEditing(boolean editing) {
        setModified(editing);
    }

    public boolean isEditable() {
        // While the parent is enabled, isEditable and isEnabled are exact opposites of the
        // modified flag.
        return super.isEnabled() && !this.modified;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && this.modified;
    }

    /** The script is saved while the editor is enabled: once Edit has set the modified flag. */
    @Override
    public boolean canCommit() {
        return isEnabled();
    }

    public Script reload() {
        // Unlike update and applyChange, this keeps the dirty mark and fires no change event.
        this.participant = this.engine.execute(new ReloadParticipantCommand(this.script, this.participant)).getParticipant();
        return this.participant;
    }

    /** Marks the editor as holding unsaved changes, or as saved (its own modified flag stays). */
    private void setChanged(boolean changed) {
        setDirty(changed);
    }
}
