/*
 * The action reads the owner's account list and locales, has UserAccountCsvWriter write them into
 * a StringBuilder, then puts the whole text on the system clipboard in one step.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.admin.task.UserAccountCsvWriter;
import com.misalia.app.common.command.Action;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Collections;

/**
 * Copies the listed accounts to the system clipboard as tab-separated text, which the paste reads
 * back ({@link ExportClipboardTask}).
 */
class CopyToClipboardTask extends Action {
    final UserAccountModel owner;
    private final TaskService context;

    CopyToClipboardTask(UserAccountModel owner, TaskService context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        // The action is enabled only once the owner's account list is loaded, because perform
        // reads it without a null check.
        return owner.accountIds != null;
    }

    @Override
    public void perform() {
        final StringBuilder text = new StringBuilder();
        // Null locales are passed on as an empty list, and the writer's messages go to the task
        // service's show.
        new UserAccountCsvWriter(owner.accountIds,
                owner.locales == null ? Collections.emptyList() : owner.locales, text, '\t', context::show).export();
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }
}
