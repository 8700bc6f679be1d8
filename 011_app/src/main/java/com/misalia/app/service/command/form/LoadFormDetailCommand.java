package com.misalia.app.service.command.form;

import com.misalia.app.common.directory.ParticipantDirectory;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormData;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.RetrieveFormListTask;
import com.misalia.app.model.core.form.FormList;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.data.ItemRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one form list with the application's forms, under the name the form designer's detail
 * panel uses.
 */
public class LoadFormDetailCommand extends RetrieveFormListTask {

    /** The project is the application (the client's {@code RecordRepository} is one). */
    public LoadFormDetailCommand(final ApplicationId project, final FormReference formList,
            final ParticipantDirectory directory) {
        super(project, (FormList) formList, directory);
    }

    /** The form list's data. */
    public FormData getResult() {
        return getForm();
    }

    /**
     * The change of the application's metadata that the client is to merge into what it holds;
     * the form list's retrieval changes none, so there is no delta (null).
     */
    public com.misalia.app.common.ledger.MetadataDiff getHistory() {
        return null;
    }

    /** The application's forms that the form list may hold. */
    public List<ItemRef> getSpecs() {
        final List<ItemRef> specs = new ArrayList<>();
        if (getFormList() != null) {
            for (LabeledValue form : getFormList()) {
                specs.add(ItemRef.of(form));
            }
        }
        return specs;
    }
}
