package com.misalia.app.service.command.form;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.FormListRetrieval;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.data.ItemRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the form lists of an application, for the form designer's list.
 */
public class LoadFormsCommand extends FormListRetrieval {

    /** The project is the application (the client's {@code RecordRepository} is one). */
    public LoadFormsCommand(final ApplicationId project) {
        super(project);
    }

    /** The form lists, each by its key; empty until the command has run. */
    public List<ItemRef<FormReference>> getResult() {
        return refsOf(this);
    }

    /** The form lists that a retrieval read, each by its key; empty before it has run. */
    static List<ItemRef<FormReference>> refsOf(final FormListRetrieval retrieval) {
        final List<ItemRef<FormReference>> result = new ArrayList<>();
        if (retrieval != null && retrieval.getFormLists() != null) {
            for (LabeledValue<Document> formList : retrieval.getFormLists()) {
                result.add(ItemRef.of((FormReference) formList.getValue()));
            }
        }
        return result;
    }
}
