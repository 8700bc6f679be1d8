package com.misalia.app.form.task;

import java.util.Map;

import com.misalia.app.common.locale.LocalizedText;
import com.misalia.app.common.locale.UserContext;
import com.misalia.app.common.table.TranslationTableContent;
import com.misalia.app.server.domain.core.FormListFilter;
import com.misalia.app.server.domain.core.Participant;
import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Label;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;

/**
 * Fetches the translation table contents for one participant, keyed by label. Also fetches an
 * application name key localized for the given user context.
 */
public
final
class      RetrieveTranslationTables
extends     LockedEnvTask
{
    private final   FormListFilter          participant ;
    private         Map<Label, TranslationTableContent>    tables ;
    /**
     * Not final, because execute clears it after use.
     */
    private         UserContext                        locale ;
    private         String          tablesKey ;

    public
    RetrieveTranslationTables(
            final   ServiceContext  cntxt,
            final   FormListFilter  prtcpnt,
            final   UserContext     loc
    )
    {
        super( cntxt ) ;

        participant = prtcpnt ;
        locale = loc ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final   SessionService  svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final   AppSession  apSsn =
                svcSsn.getSession( application ) ;

        // The Participant is needed both for the table lookup and for the description label.
        final Participant   prtcpnt = apSsn.getApplication().getParticipants().find( participant ) ;
        // forParticipant receives the resolved Participant, not the filter.
        tables = apSsn.getTranslationTables().forParticipant( prtcpnt ) ;

        describe(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",PARTICIPANT=" + String.valueOf( prtcpnt.label() )
        ) ;
        tablesKey = apSsn.getApplication().getNameTexts().forContext( locale ).getKey() ;
        // locale is cleared once the key has been taken, so the given context is used only on the
        // first run.
        locale = null ;
    }

    public
    Map<Label, TranslationTableContent>    getTables() { return tables ; }

    /**
     * Wraps tablesKey, which is null until execute has run.
     */
    public  LocalizedText  getTablesKey() { return LocalizedText.of( tablesKey ) ; }

    @Override
    protected
    MessageText   getTitle() {
        return Settings.displayMessage(
            new String[][]{
                new String[]{ "en", "Retrieve Translation Tables", },
                new String[]{ "ja", "変換テーブル群取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getParameterString() { return String.valueOf( application ) + ',' + participant ; }
}
