package com.misalia.app.tasks.design.forms;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.form.FormDetails;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.service.command.form.LoadFormDetailCommand;

import java.util.List;

/**
 * The form properties page's request for one form list (the server's {@link LoadFormDetailCommand}):
 * its forms with the lists its spec editors offer, the application's scripts and the metadata that
 * the page is to merge into what it holds.
 */
public class LoadFormDetailsTask extends LoadFormDetailCommand {
    private static final long serialVersionUID = 1L;

    /** held: the versions of the application's metadata that the page holds, or null. */
    public LoadFormDetailsTask(final Project project, final Form form, final MetadataInfo held) {
        super((ApplicationId) project, (FormReference) form, held);
    }

    /** The form list with its forms, translation tables and forms by key; null until the server has run the request. */
    public FormDetails getDetails() {
        return getResult() == null ? null : new FormDetailsRecord(getResult(), getTranslationTables(), getForms());
    }

    /** The application's scripts, which the spec editor's actions offer (untyped, as the page holds them). */
    @Override
    @SuppressWarnings("rawtypes")
    public List getSpecs() {
        return super.getSpecs();
    }

    /** The change of the application's metadata that the page merges into what it holds. */
    public MetadataDiff getCodecData() {
        return getHistory();
    }
}
