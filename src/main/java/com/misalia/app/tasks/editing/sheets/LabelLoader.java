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

    /** The application's metadata, as text. */
    private String metadataText;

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
        this.metadataText = app.getMetadataStore().getApplicationMetadata().serialize();
    }

    public LabelSet getResult() {
        return (LabelSet) labels;
    }

    /**
     * The application's metadata (its dimensions, which the table's responsibilities name), which the
     * client merges into what it holds; null before the command has run.
     */
    public MetadataDiff getApplicationInfo() {
        return MetadataDiff.fromString(metadataText);
    }
}
