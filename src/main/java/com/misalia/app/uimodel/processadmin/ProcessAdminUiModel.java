/*
 * Edits the settings of one process definition. loadProcess reads them through a command into
 * currentDefinition, a participant list derived from those settings is bound to this model, and
 * the commit action saves them. Choosing a participant marks this model modified, which enables
 * the commit action; after a save the parent ProcessAdminContext reloads. The definition is fixed
 * at construction, so a different definition needs a new editor.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.command.admin.process.LoadProcessSettingsCommand;
import com.misalia.app.common.model.BoundList;
import com.misalia.app.common.model.BoundListModel;
import com.misalia.app.common.model.DependentModels;
import com.misalia.app.common.model.Editability;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.Participant;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandExecutor;

public final class ProcessAdminUiModel extends UiModel {

    private static final Class selfClass = ProcessAdminUiModel.class;
    private static final Logger logger = new Logger(selfClass);
    final ProcessAdminContext processAdmin;
    final CommandExecutor dispatcher;
    private final DependentModels holder = new DependentModels();
    private final ModelFactory listFactory = new ProcessDefinitionFactory(this);
    /**
     * The definition whose settings this editor reads; it never changes for the editor's life.
     */
    private final ProcessDefinition selectedProcess;
    private final Design context;
    private final UiAction commitAction = new ProcessDefinitionCommitAction(this);
    private final BoundList<Option<Participant>> list;
    /**
     * Null until loadProcess; while it is null, the participant list is empty and commit stays
     * disabled.
     */
    ProcessSettings currentDefinition;

    public ProcessAdminUiModel(ProcessAdminContext context,
                               Editability editability, CommandExecutor dispatcher, Design processDesignContext,
                               ProcessDefinition selectedProcess) {
        super(editability);

        this.processAdmin = context;
        this.dispatcher = dispatcher;
        this.context = processDesignContext;
        this.selectedProcess = selectedProcess;

        // The holder is registered before the list is made from it; the factory and the commit
        // action already exist, because field initializers run first.
        register(holder);
        ListValueModel<Option<Participant>> base =
                loadDefinitions();
        list = new BoundListModel(this, base);

    }

    public BoundList<Option<Participant>> getDefinitions() {
        return list;
    }

    private ListValueModel<Option<Participant>> loadDefinitions() {
        return (ListValueModel) holder.create(listFactory);
    }

    public UiAction getCommitAction() {
        return commitAction;
    }

    public void loadProcess() {
        // Replaces the settings wholesale, so an unsaved participant choice is lost.
        currentDefinition = dispatcher.execute(new LoadProcessSettingsCommand(context, selectedProcess)).getResult();
    }

    /** Loads the settings again and tells the lists (the finalizer dialog refreshes it before it shows). */
    @Override
    public void refresh() {
        loadProcess();
        notifyChanged();
    }

}
