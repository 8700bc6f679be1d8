/*
 * Looks up a translation table for one application and resolves a participant's custom override of
 * it. execute gets the application session from the SessionService, resolves the participant
 * through the application's participant provider, finds the table in the session's format factory
 * and asks it for that participant's custom table. The outcome is kept in table and resolved,
 * which getTable and isResolved read, so both have meaningful values only after execute has run.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.CustomTranslationTable;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
class      RetrieveParticipantTranslationTable
extends     LockedEnvTask
{
    private final   TranslationTableId     translationTableDef ;
    private final   ParticipantId          participant ;
    /**
     * When true, execute returns the base table's data even if an override exists, while resolved
     * is still computed as usual.
     */
    private final   boolean                 participantScoped ;
    private         TranslationTableData    table ;
    private         boolean                 resolved ;

    public
    RetrieveParticipantTranslationTable(
        final   ApplicationId              cntxt,
        final   TranslationTableId         tblDfRf,
        final   ParticipantId              prtcpnt,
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
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        final Criteria   prtcpnt = apSsn.getContext().getApplication().getParticipantProvider().findByKey( participant ) ;

        final TranslationTable    trnstnTbl = ( TranslationTable ) apSsn.getFormatFactory().findTable( translationTableDef ) ;

        final CustomTranslationTable   ovrd = ( CustomTranslationTable ) trnstnTbl.findCustomTable( prtcpnt ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",TRANSLATION-TABLE=" + String.valueOf( trnstnTbl.label() )
                + ",PARTICIPANT=" + String.valueOf( prtcpnt.label() )
        ) ;

        // For example, a customizable table with an override found gives true, and a
        // non-customizable table gives false even when findCustomTable returned an override.
        resolved = trnstnTbl.isCustomizable() && ( ovrd != null ) ;
        if ( participantScoped ) {
            table = trnstnTbl.toData() ;
        }   else if ( resolved ) {
            // Reached only when participantScoped is false and resolved is true, so ovrd is
            // non-null here.
            table = ovrd.toModel() ;
        }   else  /* defaulted */ {
            table = trnstnTbl.toData() ;
        }
    }

    public  TranslationTableData    getTable() { return table ; }

    public  boolean isResolved() {
        return  resolved ;
    }

    @Override
    protected  LocalizedText     getTitle() {
        return LocalizedTexts.of(
                new String[][]{
                        new String[]{ "en", "Retrieve Participant Translation Table" },
                        new String[]{ "ja", "業務責任単位指定つき変換テーブル取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // String.valueOf starts a String concatenation so the following ',' chars are appended as
        // text; a null application or participant prints as null.
        return String.valueOf( application ) + ',' + translationTableDef + ',' + participant ;
    }

}
