package com.misalia.app.tasks.design.forms;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.form.task.FormListRetrieval;
import com.misalia.app.service.command.form.LoadFormsCommand;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The forms page's request for the form lists of a project (the server's {@link LoadFormsCommand}),
 * which it reads as {@link #getForms()}.
 */
public class LoadFormsTask extends LoadFormsCommand {
    private static final long serialVersionUID = 1L;

    public LoadFormsTask(final Project project) {
        super((ApplicationId) project);
    }

    /** The form lists, each under its label and name; empty until the server has run the request. */
    public List<Item<Form>> getForms() {
        return itemsOf(this);
    }

    /** The form lists that a retrieval read, each as the forms page lists it; empty before it has run. */
    static List<Item<Form>> itemsOf(final FormListRetrieval retrieval) {
        final List<Item<Form>> items = new ArrayList<>();
        if (retrieval != null && retrieval.getFormLists() != null) {
            for (final LabeledValue<Document> formList : retrieval.getFormLists()) {
                items.add(new LabeledValue<Form>((Form) formList.getValue(), formList.label(), formList.getSource()));
            }
        }
        return items;
    }
}
