/*
 * Lists the scripts of the current design and makes editors for them. The list loads lazily:
 * getScripts fetches it from getSource the first time scripts is null. The ListHolder reads it
 * through ScriptSelectionListSource, and ScriptSelectHandler replaces it after a selection.
 * createRunModel builds a ScriptItemModel for one definition against the design last loaded, and
 * loads it at once.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.binding.ActionHandler;
import com.misalia.app.common.model.ListHolder;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ValueProvider;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.ui.property.PropertyItem;
import com.misalia.scripting.request.ListScriptsRequest;

import java.util.Collections;
import java.util.List;

public final class ScriptSelectionModel extends SettingsModel {
    private final ScriptSelectHandler actionHandler = new ScriptSelectHandler(this);

    /**
     * Package-visible so ScriptSelectHandler can publish the newly selected script through it.
     */
    final ViewManager scriptContext;
    private final LocaleContext locale;

    private final ListHolder listHolder = new ListHolder(new ScriptSelectionListSource(this));

    private Design script;
    /**
     * Null means not yet loaded; an empty list means the source had no design. ScriptSelectHandler
     * assigns it directly after a selection.
     */
    List<PropertyItem<ScriptDefinition>> scripts;

    public ScriptSelectionModel(ViewManager viewManager, ModelContext c, ValueProvider s, LocaleContext locale) {
        super(viewManager, c, s);

        this.scriptContext = viewManager;
        this.locale = locale;

        addChild(listHolder);
    }

    public ListValueModel getListHolder() {
        return listHolder;
    }

    public ScriptItemModel createRunModel(ScriptDefinition selectedItem) {
        // The design passed is the one the last loadScript stored; before any list load it is
        // still null.
        ScriptItemModel model = new ScriptItemModel(getTaskFactory(), this, script, selectedItem, locale);
        // Loaded before returning, so the caller receives an editor that already holds its item.
        model.load();
        return model;
    }

    /** The editor of the script selected in the view. */
    public ScriptItemModel getScriptModel(com.misalia.app.domain.model.entity.DesignItem selectedItem) {
        // The DesignItem must really be a ScriptDefinition, otherwise this cast throws
        // ClassCastException.
        return createRunModel((ScriptDefinition) selectedItem);
    }

    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    protected void loadScript(Object scriptObj) {
        this.script = (Design) scriptObj;
        if (this.script == null) {
            // A non-null empty list marks the list as loaded, so getScripts does not query again
            // for a missing design.
            this.scripts = Collections.emptyList();
        } else {
            ListScriptsRequest sls = getTaskFactory().execute(new ListScriptsRequest(this.script));
            this.scripts = sls.getDefinitions();
        }
    }

    final List<PropertyItem<ScriptDefinition>> getScripts() {
        // The list loads only while scripts is null. Once a list, even an empty one, is stored by
        // loadScript or ScriptSelectHandler, later calls return it unchanged.
        if (scripts == null) {
            loadScript(getSource());
        }

        return scripts;
    }

    /**
     * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
     * list is read when first asked for.
     */
    public void initialize() {
    }

    /** The application whose scripts are listed: the one the scope gives now. */
    Object getSource() {
        return getSubject();
    }
}
