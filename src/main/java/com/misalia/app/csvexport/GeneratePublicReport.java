/*
 * Builds a public report for one participant of an application. The constructor stores the
 * document type as its id and the dimension selection as an encoded string, and execute turns both
 * back into objects. It then opens the participant's ledger for the current period, initializes
 * and recalculates it, and renders the document body with the options as text. The text and the
 * document outline stay on the instance for getReport and getReportDocument, while the inputs are
 * cleared, so results are read after execute.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.common.conversion.DimensionSelectionCodec;
import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.document.DocumentGenerator;
import com.misalia.app.common.document.DocumentOutline;
import com.misalia.app.common.document.DocumentType;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.report.ReportContent;
import com.misalia.app.common.report.ReportOptions;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * 指定された参加者の公開レポートを生成します。
 */
public final class GeneratePublicReport
    extends ApplicationCommand2
{

    private ParticipantKey participant;
    private String documentId;
    /**
     * Encoded form made by DimensionSelectionCodec.encode; execute decodes it back.
     */
    private String dimensionKey;
    private ReportOptions options;

    /**
     * Rendered report text; getReport wraps it in a new ReportContent on each call.
     */
    private String reportContent;

    private DocumentOutline reportDocument;

    public GeneratePublicReport(
        ApplicationId app,
        ParticipantKey participant,
        DocumentType document,
        DimensionSelection dimension,
        ReportOptions options )
    {
        super( app );
        this.participant = participant;
        this.documentId = document.id();
        this.dimensionKey = DimensionSelectionCodec.encode( dimension );
        this.options = options;
    }

    @Override
    public void execute( ExecutionContext operation )
    {
        ChangeEvent appRow =
            ServiceLocator.lookup( ApplicationService.class).findApplication( this.application );
        Participant participantRow =
            appRow.participants().get( this.participant );

        this.addLogDetail(
            "APPLICATION=" + appRow.label() +
            ",PARTICIPANT=" + participantRow.label() );

        // byId maps the stored id back to the DocumentType.
        DocumentType document =
            DocumentType.byId(
                this.documentId );
        DimensionSelection dimension =
            DimensionSelectionCodec.decode(
                this.dimensionKey );

        LocalLedger ledger =
            appRow.openLedger(
                participantRow,
                appRow.settings().currentPeriod() );
        // The generator is built before the ledger is initialized; the body is rendered only after
        // initialize and recalculate.
        DocumentGenerator generator =
            new DocumentGenerator(
                document,
                ledger,
                dimension,
                participantRow.profile(),
                appRow.reportSettings() );

        // initialize comes before recalculate, and both run before document() renders the body.
        ledger.initialize();
        ledger.recalculate();

        this.reportContent =
            generator.document().body().render(
                this.options ).toText();
        this.reportDocument = generator.outline();

        // Inputs are dropped once the results are stored, so a second execute on the same instance
        // would start from null fields.
        this.participant = null;
        this.documentId = null;
        this.dimensionKey = null;
        this.options = null;
    }

    public ReportContent getReport()
    {
        return ReportContent
            .fromText( this.reportContent );
    }

    public DocumentOutline getReportDocument()
    {
        return this.reportDocument;
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Generate Public Report" },
                        { "ja", "公開レポート作成" },
                } );
    }

    @Override
    protected String getLogTarget()
    {
        return this.application + "," + this.participant;
    }

}
