/*
 * Resolves a translation table by label and picks the participant's custom content when one
 * exists. execute looks the table up in the session's format factory; for a customizable table it
 * resolves the participant and asks for a custom table, using its content if found and the table's
 * translation map otherwise. getTranslationTable returns the chosen content, which is null when no
 * table has that label.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.CustomTranslationTable;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
final
class      RetrieveTranslationTableByLabel
extends     LockedEnvTask
{
    private final   Label                   tableLabel ;
    private final   ParticipantId          participant ;

    private         Transaction  translationTable ;

    public
    RetrieveTranslationTableByLabel(
            final   ApplicationId  cntxt,
            final   Label           tblLbl,
            final   ParticipantId  prtcpnt
    )
    {
        super( cntxt ) ;

        tableLabel = tblLbl ;
        participant = prtcpnt ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final   SessionService  svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final   AppSession  apSsn =
                svcSsn.getSession( application ) ;

        // Stays null unless the table is customizable, which also decides whether the detail names
        // a participant.
        Criteria prtcpnt = null ;

        final   TranslationTable  trnsTbl = (TranslationTable) apSsn.getFormatFactory().findByLabel( tableLabel ) ;
        if ( null != trnsTbl ) {
            if ( trnsTbl.isCustomizable() ) {
                prtcpnt = apSsn.getContext().getApplication().getParticipantProvider().findByKey( participant ) ;
                final   CustomTranslationTable override = (CustomTranslationTable) trnsTbl.findCustomTable( prtcpnt ) ;

                if ( null != override ) {
                    translationTable = override.getContent() ;
                }   /* end if */
            }   /* end if */

            // Covers both a non-customizable table and a customizable one without an override; for
            // example, a customizable table with no override found gives the table's translation
            // map.
            if ( null == translationTable ) {
                translationTable = trnsTbl.getTranslationMap() ;
            }   /* end if */
        }


        // With no table for the label, the detail still names the application and label but not
        // the participant.
        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",TRANSLATION TABLE=" + tableLabel
                + ( ( null == prtcpnt ) ? ( "" ) : ( ",PARTICIPANT=" + String.valueOf( prtcpnt.label() ) ) )
        ) ;
    }

    public  Transaction  getTranslationTable() { return translationTable ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Translation Table by Label", },
                new String[]{ "ja", "ラベルによる変換テーブル取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // The participant is part of the key even when the table turns out not to be customizable
        // and the participant is never looked up.
        return  String.valueOf( application ) + ',' + tableLabel + ',' + participant ;
    }
}
