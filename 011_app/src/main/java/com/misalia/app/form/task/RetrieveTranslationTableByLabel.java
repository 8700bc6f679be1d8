package com.misalia.app.form.task;

import com.misalia.app.common.table.TranslationTableContent;
import com.misalia.app.server.domain.core.FormListFilter;
import com.misalia.app.server.domain.core.Participant;
import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.TranslationOverride;
import com.misalia.app.server.domain.workflow.TranslationTableHandle;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Label;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;

/**
 * Finds a translation table by label. Returns the requesting participant's override content when
 * one exists, otherwise the table's own content.
 */
public
final
class      RetrieveTranslationTableByLabel
extends     LockedEnvTask
{
    private final   Label                   tableLabel ;
    private final   FormListFilter          participant ;

    private         TranslationTableContent  translationTable ;

    public
    RetrieveTranslationTableByLabel(
            final   ServiceContext  cntxt,
            final   Label           tblLbl,
            final   FormListFilter  prtcpnt
    )
    {
        super( cntxt ) ;

        tableLabel = tblLbl ;
        participant = prtcpnt ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final   SessionService  svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final   AppSession  apSsn =
                svcSsn.getSession( application ) ;

        // Stays null unless the table is participant-specific, which also drops PARTICIPANT from
        // the description.
        Participant prtcpnt = null ;

        final   TranslationTableHandle  trnsTbl = apSsn.getTranslationTables().findByLabel( tableLabel ) ;
        // An unknown label leaves translationTable null; describe still runs.
        if ( null != trnsTbl ) {
            if ( trnsTbl.isParticipantSpecific() ) {
                // The participant is looked up only here, for participant-specific tables.
                prtcpnt = apSsn.getApplication().getParticipants().find( participant ) ;
                final   TranslationOverride override = trnsTbl.getOverride( prtcpnt ) ;

                if ( null != override ) {
                    translationTable = override.getContent() ;
                }   /* end if */
            }   /* end if */

            // Relies on translationTable being null on entry. The default content is taken when
            // the table is not participant-specific or has no override for prtcpnt.
            if ( null == translationTable ) {
                translationTable = trnsTbl.getContent() ;
            }   /* end if */
        }


        describe(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",TRANSLATION TABLE=" + tableLabel
                + ( ( null == prtcpnt ) ? ( "" ) : ( ",PARTICIPANT=" + String.valueOf( prtcpnt.label() ) ) )
        ) ;
    }

    /**
     * null before execute, and for an unknown label.
     */
    public  TranslationTableContent  getTranslationTable() { return translationTable ; }

    @Override
    protected
    MessageText   getTitle() {
        return Settings.displayMessage(
            new String[][]{
                new String[]{ "en", "Retrieve Translation Table by Label", },
                new String[]{ "ja", "ラベルによる変換テーブル取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getParameterString() {
        return  String.valueOf( application ) + ',' + tableLabel + ',' + participant ;
    }
}
