/*
 * Fetches the templates that a new application can be made from by running LoadTemplatesCommand
 * inside this operation's own execute, under the same execution context, and keeping a copy of its
 * list. Callers must run execute before getResult, or they read null.
 */
package com.misalia.app.request.tasks.general;

import com.misalia.app.command.admin.query.LoadTemplatesCommand;
import com.misalia.app.model.core.project.ProjectTemplate;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-application dialog's request for the templates that an application can be made from:
 * those that {@link LoadTemplatesCommand} lists.
 */
public class ListTemplatesTask extends ServerOperation {

    private List<ProjectTemplate> result;

    public ListTemplatesTask() {
        super();
    }

    @Override
    public void execute(ExecutionContext context) {
        LoadTemplatesCommand templates = new LoadTemplatesCommand();
        templates.execute(context);
        // A fresh ArrayList holds the templates, so the returned list does not share its storage
        // with the command's list.
        result = new ArrayList<ProjectTemplate>(templates.getResult());
    }

    public List<ProjectTemplate> getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return MultilingualText.of(new String[][]{
                {"en", "Retrieve Application Templates"},
                {"ja", "アプリケーションテンプレート取得"}
        });
    }
}
