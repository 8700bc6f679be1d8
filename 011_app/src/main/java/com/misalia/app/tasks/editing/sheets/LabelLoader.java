package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveParticipantTable;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The participant editor's load of an application's participant table:
 * {@link RetrieveParticipantTable}. The editor names no participant, so
 * only the table is read.
 */
public class LabelLoader extends RetrieveParticipantTable {
    private static final long serialVersionUID = 1L;

    private ParticipantSnapshot labels;

    /**
     * @param application the application whose participant table is edited
     * @param current the application that the editor's metadata holder holds now; the table is read
     *        for it where given
     */
    public LabelLoader(final RecordRepository application, final ApplicationId current) {
        super(current != null ? current : application, null);
    }

    @Override
    public void execute(final ExecutionContext transaction) {
        final ChangeEvent app = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);
        addLogDetail("APPLICATION=" + app.label());
        this.labels = app.getParticipantProvider().buildSnapshot();
    }

    public LabelSet getResult() {
        return (LabelSet) labels;
    }

    /**
     * The change of the application's metadata that the client is to merge into what it holds; the
     * table's retrieval changes none, so there is no delta (null).
     */
    public MetadataDiff getApplicationInfo() {
        return null;
    }
}
