/*
 * Editor model for one script definition of a design. load fetches the item through the
 * TaskFactory and keeps it in the package-visible item field, which the field, label and text
 * models read directly. Each request's reply item replaces the held one. apply and cancel also
 * refresh the owning ScriptSelectionModel before notifying listeners. An editing flag set from
 * outside narrows isEditable.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.ui.property.Property;
import com.misalia.client.session.TaskFactory;
import com.misalia.scripting.request.ApplyScriptItemRequest;
import com.misalia.scripting.request.LoadScriptItemRequest;
import com.misalia.scripting.request.RefreshScriptItemRequest;
import com.misalia.scripting.request.StoreScriptItemRequest;

public final class ScriptItemModel extends com.misalia.app.uimodel.editor.EditorModel {
    private final Design script;
    private final ScriptDefinition scriptItem;

    /**
     * These three are built during field initialisation, before the constructor body runs, so at
     * that point locale is still null and item is unset; they only keep the reference and read the
     * owner later.
     */
    private final Property fieldModel = new ScriptItemFieldModel(this);
    /**
     * The model is passed twice: as the owner whose item is read, and as the lookup handler the
     * EditableValue base takes.
     */
    private final ValueSource<String> labelSource = new ScriptItemValueModel(this, this);
    private final ValueSource<String> valueSource = new ScriptItemTextSupplier(this);

    private final TaskFactory scriptContext;
    private final ScriptSelectionModel owner;
    final LocaleContext locale;

    /**
     * Null until load; replaced wholesale by load, apply and reloadItem rather than changed in
     * place by this class.
     */
    ScriptItem item;
    /**
     * Set only through setEditing and combined with the base editability. Example: base editable
     * and editing false gives canStartEditing true and isEditable false; after setEditing(true)
     * the two swap.
     */
    boolean editing;

    public ScriptItemModel(TaskFactory s, ScriptSelectionModel owner, Design script, ScriptDefinition scriptItem, LocaleContext locale) {
        super(owner, owner.getModelContext());

        this.scriptContext = s;
        this.owner = owner;
        this.script = script;
        this.scriptItem = scriptItem;
        this.locale = locale;
    }

    @Override
    public void load() {
        LoadScriptItemRequest rsi = this.scriptContext.execute(new LoadScriptItemRequest(script, scriptItem));
        item = rsi.getItem();

        // The dirty flag is cleared before listeners are told, so they see the freshly loaded item
        // as unmodified.
        setDirty(false);
        fireChanged();
    }

    @Override
    public void apply(boolean runScript) {
        // The current item and the runScript flag go into one request; the item in the reply
        // becomes the held item.
        ApplyScriptItemRequest asi = scriptContext.execute(new ApplyScriptItemRequest(script, item, runScript));
        item = asi.getItem();

        setDirty(false);
        // The selection model is refreshed before this model's own listeners are notified.
        owner.refresh();
        fireChanged();
    }

    @Override
    public boolean canApply() { return true; }

    @Override
    public void store(boolean forceUpdate) {
        scriptContext.execute(new StoreScriptItemRequest(script, scriptItem, forceUpdate));
    }

    @Override
    public void cancel() {
        owner.refresh();
        fireChanged();
    }

    public Property getProperty() {
        return fieldModel;
    }

    /** The item's property that the script info form edits. */
    public Property getFieldModel() {
        return getProperty();
    }

    public ValueSource<String> getLabelSource() {
        return labelSource;
    }

    public ValueSource<String> getValueSource() {
        return valueSource;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean canStartEditing() {
        return super.isEditable() && !editing;
    }

    @Override
    public boolean isEditable() {
        return super.isEditable() && editing;
    }

    public ScriptItem reloadItem() {
        // Sends the held item and stores the reply's item in its place. Unlike load, it neither
        // clears the dirty flag nor fires a change, so callers that need views updated must notify
        // them.
        RefreshScriptItemRequest refreshRequest = scriptContext.execute(new RefreshScriptItemRequest(script, item));
        item = refreshRequest.getItem();
        return item;
    }
}
