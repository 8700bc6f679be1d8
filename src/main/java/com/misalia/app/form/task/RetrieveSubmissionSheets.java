/*
 * Collects the sheets a submission holds for each form of its package, as seen by one participant.
 * execute resolves the application session and the submission, takes the package definition and
 * the participant from the directory, writes a detail, and then walks the package's forms in
 * order, calling getSheet for each. It fills two parallel lists, sheets and sheetNames, where
 * index i of both belongs to the same form, and takes the process key from the first sheet only.
 * The getters return these results and read null before execute.
 */
package com.misalia.app.form.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.misalia.app.common.document.Sheet;
import com.misalia.app.common.document.SheetRecord;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.auth.UserContext;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.domain.core.submission.PackageDefinition;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.text.locale.LocalizedTexts;


public
final
class      RetrieveSubmissionSheets
extends     LockedEnvTask
{
    private static final   Class<RetrieveSubmissionSheets>  CLASS = RetrieveSubmissionSheets.class ;

    private static final    TraceLogger   LOGGER = new TraceLogger( CLASS ) ;

    private final   Source   submissionDef ;
    /**
     * Participant id used to look up the Participant passed to getSheet and labelled REQUESTER in
     * the detail.
     */
    private final   ParticipantId  workspace ;
    private final UserContext       userLocale ;
    private         List<Sheet>     sheets ;
    private         String          definitionKey ;
    private         List<String>    sheetNames;

    public
    RetrieveSubmissionSheets(
            final   ApplicationId              cntxt,
            final   Source               submsnDf,
            final   ParticipantId              pprtcpntId,
            final   UserContext                 usrCntxt
    )
    {
        super( cntxt ) ;

        submissionDef = submsnDf ;
        workspace = pprtcpntId ;
        userLocale = usrCntxt ;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        final Submission    s = ( Submission ) svcSsn.getContexts().findCandidate( submissionDef ) ;

        // The tray supplies only the WORKSPACE ledger text in the detail.
        final SubmissionTray2     wSDt = s.getWorkspace() ;

        final PackageDefinition packageDef = s.getPackage().getDefinition() ;

        final Participant   prtcpnt = apSsn.getApplication().getDirectory().getParticipants().get( workspace ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",WORKSPACE=" + wSDt.getLedgerText()
                + ",PACKAGE-DEF=" + String.valueOf( packageDef.label() )
                + ",SUBMISSION=" + s.getId().toString()
                + ",REQUESTER=" + String.valueOf( prtcpnt.label() )
        ) ;
        // New lists are made on each execute, so running the task again replaces earlier results
        // rather than appending to them.
        sheets  = new ArrayList<>() ;
        sheetNames = new ArrayList<>();
        boolean     first = true ;
        // The package's forms are the items of its form list, in their order.
        final Iterator<Item>      formDefs =
                packageDef.getForms().asList().iterator() ;
        while ( formDefs.hasNext() ) {
            final Item    formDef = formDefs.next() ;

            // Each form yields one SheetRecord for this participant; its sheet and its processor
            // label are added at the same index.
            final SheetRecord   sheetRecord = s.getSheet( formDef , prtcpnt ) ;

            sheets.add( sheetRecord.getSheet() ) ;
            sheetNames.add( sheetRecord.getProcessor().label().toString() );

            // the process key is taken from the first sheet only
            if ( first ) {
                // Example: for forms A, B, C the key comes from A's form definition localized to
                // userLocale; a package with no forms leaves definitionKey null.
                definitionKey = sheetRecord.getForm().getDefinition().localize( userLocale ).getKey() ;
                first = false ;
            }   /* end if */
        }   /* end while */
    }

    public  LocalizedText  getProcessKey() { return LocalizedText.of( definitionKey ) ; }

    public  List<Sheet>         getSheets() { return sheets ; }

    public  List<String>        getSheetNames() { return sheetNames; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Submission Sheets", },
                new String[]{ "ja", "提出パッケージシート群取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // The key joins the application, the Source and the participant id, so the same submission
        // read for two participants gives two keys.
        return  String.valueOf( application )
                + ',' + submissionDef
                + ',' + workspace
        ;
    }
}
