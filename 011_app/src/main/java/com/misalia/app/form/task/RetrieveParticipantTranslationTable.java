package com.misalia.app.form.task;

import com.misalia.app.server.domain.core.FormListFilter;
import com.misalia.app.server.domain.core.Participant;
import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.TranslationOverride;
import com.misalia.app.server.domain.workflow.TranslationTable;
import com.misalia.app.server.domain.workflow.TranslationTableHandle;
import com.misalia.app.server.domain.workflow.TranslationTableRef;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;

/**
 * Resolves a translation table for one participant. The override's table is used only when the
 * table is participant-specific, an override exists, and participantScoped is false. Otherwise the
 * handle's own table is returned.
 */
public
final
class      RetrieveParticipantTranslationTable
extends     LockedEnvTask
{
    private final   TranslationTableRef     translationTableDef ;
    private final   FormListFilter          participant ;
    private final   boolean                 participantScoped ;
    private         TranslationTable        table ;
    private         boolean                 resolved ;

    public
    RetrieveParticipantTranslationTable(
        final   ServiceContext              cntxt,
        final   TranslationTableRef         tblDfRf,
        final   FormListFilter              prtcpnt,
        final   boolean                     prtcpntScpd
    )
    {
        super( cntxt ) ;

        translationTableDef = tblDfRf ;
        participant = prtcpnt ;

        participantScoped = prtcpntScpd ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final SessionService    svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // The participant is looked up even when the table is not participant-specific, because
        // describe below needs its label.
        final Participant   prtcpnt = apSsn.getApplication().getParticipants().find( participant ) ;

        final TranslationTableHandle    trnstnTbl = apSsn.getTranslationTables().find( translationTableDef ) ;

        final TranslationOverride   ovrd = trnstnTbl.getOverride( prtcpnt ) ;

        describe(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",TRANSLATION-TABLE=" + String.valueOf( trnstnTbl.label() )
                + ",PARTICIPANT=" + String.valueOf( prtcpnt.label() )
        ) ;

        // resolved is set before the branch and kept whatever participantScoped is, so
        // isResolved() can be true while getTable() returns the base table.
        resolved = trnstnTbl.isParticipantSpecific() && ( ovrd != null ) ;
        // participantScoped takes precedence over an available override.
        if ( participantScoped ) {
            table = trnstnTbl.getTable() ;
        }   else if ( resolved ) {
            table = ovrd.getTable() ;
        }   else  /* defaulted */ {
            table = trnstnTbl.getTable() ;
        }
    }

    /**
     * null until execute has run.
     */
    public  TranslationTable    getTable() { return table ; }

    public  boolean isResolved() {
        return  resolved ;
    }

    @Override
    protected  MessageText     getTitle() {
        return Settings.displayMessage(
                new String[][]{
                        new String[]{ "en", "Retrieve Participant Translation Table" },
                        new String[]{ "ja", "業務責任単位指定つき変換テーブル取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getParameterString() {
        return String.valueOf( application ) + ',' + translationTableDef + ',' + participant ;
    }

}
