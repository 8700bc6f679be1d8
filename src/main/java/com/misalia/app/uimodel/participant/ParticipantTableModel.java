package com.misalia.app.uimodel.participant;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.domain.access.model.AccountSession;
import com.misalia.app.uimodel.access.LabelModel;
import com.misalia.app.uimodel.editor.MetadataStore;
import com.misalia.basis.tasks.TaskService;
import com.misalia.client.session.TaskFactory;

/**
 * The participant page of the Manager model ({@code ViewManager}): the labels that the
 * application's participants are given, and their access (the access editor's {@link LabelModel}).
 */
public class ParticipantTableModel extends LabelModel {

    public ParticipantTableModel(TaskFactory accountService, AccountSession accountSession,
            MetadataStore labelEditor, ModelContext context, TaskService taskService) {
        super(accountService, accountSession, labelEditor, context, taskService);
    }

    /** Loads the labels anew. */
    public void refreshState() {
        load();
    }
}
