/*
 * Loads every translation map of an application as seen by one participant, plus a localized key
 * from the application's name texts. execute resolves the participant through the participant
 * provider, asks the format factory for the maps keyed by table label, writes a detail and reads
 * the key for the stored user context. getTables and getTablesKey return these results once
 * execute has run.
 */
package com.misalia.app.form.task;

import java.util.Map;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.auth.UserContext;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.text.locale.LocalizedTexts;


public
final
class      RetrieveTranslationTables
extends     LockedEnvTask
{
    private final   ParticipantId          participant ;
    private         Map<Label, Transaction>    tables ;
    /**
     * Not final because execute clears it after reading the key.
     */
    private         UserContext                        locale ;
    private         String          tablesKey ;

    public
    RetrieveTranslationTables(
            final   ApplicationId  cntxt,
            final   ParticipantId  prtcpnt,
            final   UserContext     loc
    )
    {
        super( cntxt ) ;

        participant = prtcpnt ;
        locale = loc ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final   SessionService  svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final   AppSession  apSsn =
                svcSsn.getSession( application ) ;

        final Criteria   prtcpnt = apSsn.getContext().getApplication().getParticipantProvider().findByKey( participant ) ;
        // getTranslationMaps receives the resolved participant, not the filter.
        tables = apSsn.getFormatFactory().getTranslationMaps( prtcpnt ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",PARTICIPANT=" + String.valueOf( prtcpnt.label() )
        ) ;
        // The key comes from the application's name texts, not from any table, so it depends only
        // on the application and locale.
        tablesKey = apSsn.getApplication().getNameTexts().forContext( locale ).getKey() ;
        // From here on the task no longer holds the user context; only tablesKey carries what was
        // read from it.
        locale = null ;
    }

    public
    Map<Label, Transaction>    getTables() { return tables ; }

    public  LocalizedText  getTablesKey() { return LocalizedText.of( tablesKey ) ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Translation Tables", },
                new String[]{ "ja", "変換テーブル群取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() { return String.valueOf( application ) + ',' + participant ; }
}
