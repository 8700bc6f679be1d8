/*
 * Saves a single participant SALES, then generates a public report for it from a document spec
 * parsed from XML, limited to member D_SALES of dimension DEPT, with English report options. The
 * returned command carries both the report, checked as tab-separated text, and the report
 * document, checked for the form's label and the participant's label.
 */
package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.DocumentType;
import com.misalia.app.common.report.ReportOptions;
import com.misalia.app.common.tree.DimensionTrees;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * A public report: a form's document generated for a participant over the application's published
 * edition, for the members of a dimension, and sent back as its text.
 */
class PublicReportCommandsTest {

    /** A form of one cell over the ledger PL. */
    private static final String SALES_REPORT = "<document-spec label=\"SALES_REPORT\"><name>en;Sales report</name>"
            + "<protected>false</protected><suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL"
            + "</source-ledger-label><source-member-tuple>{}</source-member-tuple><parameter-specs></parameter-specs>"
            + "<column-axis-spec></column-axis-spec><row-axis-spec></row-axis-spec></document-spec>";

    @Test
    void reportIsTheFormsDocumentForTheParticipantsMembers() throws Exception {
        final ApplicationId id = createApplication("REPORTS");
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("SALES"));
        entry.setName(LocalizedString.parse("en;Sales"));
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        // The saved table is read back so that the participant's key, cast to ParticipantKey
        // below, is the one the server holds.
        final ParticipantSnapshotData kept = (ParticipantSnapshotData) post(new UpdateParticipantTableCommand(table, false)).getTable();

        // The dimension array and the member array hold one label each, DEPT and D_SALES, and the
        // expected text lists them on the second line as DEPT, a tab and [D_SALES].
        final GeneratePublicReport report = post(new GeneratePublicReport(id,
                (ParticipantKey) kept.find(Label.of("SALES")).getKey(), new DocumentType(DocumentSpecs.parse(SALES_REPORT)),
                DimensionTrees.fromLabels(new Label[] {Label.of("DEPT")}, new Label[] {Label.of("D_SALES")}),
                new ReportOptions(Locale.ENGLISH)));
        // the composer's heading: the form and the participant, then the members of each dimension
        assertEquals("SALES_REPORT\tSALES\nDEPT\t[D_SALES]\n", report.getReport().toText());
        assertEquals(Label.of("SALES_REPORT"), report.getReportDocument().label());
        // getParticipant is compared with the entry's label SALES, not with its key.
        assertEquals(Label.of("SALES"), report.getReportDocument().getParticipant());
    }
}
