package com.misalia.app.uimodel.editor;

import com.misalia.app.command.server.application.ScopeParams;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.remote.api.model.Application;
import com.misalia.basis.tasks.TaskService;

/**
 * Removes the application that a selector edits, undoably, with the task service told that a task
 * runs meanwhile; the selector's views are told afterwards.
 */
final class SelectionTask {

    private final SelectorBase owner;

    private final PropertyOwner parent;

    private final Application application;

    private final TaskService tasks;

    SelectionTask(SelectorBase owner, PropertyOwner parent, Application application,
            TaskService tasks) {
        this.owner = owner;
        this.parent = parent;
        this.application = application;
        this.tasks = tasks;
    }

    /** Runs the removal; nothing without an application. */
    void start() {
        if (application == null || application.getId() == null) {
            return;
        }
        if (tasks != null) {
            tasks.taskStarted();
        }
        try {
            owner.getSession().execute(new ScopeParams(application.getId(), true));
        } finally {
            if (tasks != null) {
                tasks.taskFinished();
            }
        }
        parent.fireChanged();
    }
}
