/*
 * Lists the forms of the project in this model's scope. getForms loads the list lazily through
 * selectionChanged: it runs LoadFormsTask when there is a project and uses an empty list when
 * there is none. getItems exposes the list through a list source cached in the holder.
 * createFormDetails builds and loads a FormPropertiesModel for one form, and the create action
 * replaces forms and selects the new form.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.ItemAction;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.ModelConfig;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.tasks.design.forms.LoadFormsTask;
import com.misalia.app.uimodel.editor.EditorContext;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.model.item.Item;

import java.util.Collections;
import java.util.List;

public final class FormsUiModel extends SettingsModel {
    private final ModelHolder holder = new ModelHolder();
    private final ModelFactory itemFactory = new FormsProviderFactory(this);
    private final ItemAction selectionAction = new FormSelectionAction(this);
    final ViewManager controller;
    private EditorContext formData;
    /**
     * This is null until the first getForms or selectionChanged. It is package-private so that
     * FormSelectionAction can replace it.
     */
    List<Item<Form>> forms;
    /**
     * This holds the Project given to the last selectionChanged, and it is passed to each
     * FormPropertiesModel.
     */
    private Project selectedForm;

    /**
     * Creates model.
     */
    public FormsUiModel(ViewManager controller, ModelContext parent, ModelConfig settings, EditorContext formData) {
        super(controller, parent, settings);
        this.controller = controller;
        this.formData = formData;
        this.addChild(holder);
    }

    public ListSource getItems() {
        return (ListSource) holder.get(itemFactory);
    }

    public FormPropertiesModel createFormDetails(Form form) {
        // The properties model gets the project from the last selectionChanged. load runs before
        // returning, so the caller receives a filled model.
        final FormPropertiesModel model = new FormPropertiesModel(getTaskFactory(), this, selectedForm, formData, form, controller.getExpressionService().getContext());
        model.load();
        return model;
    }

    public ItemAction getSelectionAction() {
        return selectionAction;
    }

    protected void selectionChanged(Object selection) {
        // The selection must be a Project or null.
        this.selectedForm = (Project) selection;
        if (null == selectedForm) {
            this.forms = Collections.emptyList();
        }
        else {
            this.forms = getTaskFactory().execute(new LoadFormsTask(selectedForm)).getForms();
        }
    }

    final List<Item<Form>> getForms() {
        // Only null triggers a load. An empty list cached for a null project stays cached and is
        // not reloaded here.
        if (null == forms) this.selectionChanged(getSelection());
        return forms;
    }

    /**
     * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
     * list is read when first asked for.
     */
    public void initialize() {
    }


    /** The project whose forms are listed: what the model's scope gives now. */
    Object getSelection() {
        return getSubject();
    }
}
