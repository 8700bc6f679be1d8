package com.misalia.app.form.task;

import com.misalia.app.common.locale.LocalizedText;
import com.misalia.app.common.locale.UserContext;
import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.ProcessDefRef;
import com.misalia.app.server.domain.workflow.ProcessDefinition;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;

/**
 * Looks up a process definition in the application session, plus an application name key localized
 * for the given user context.
 */
public
final
class      RetrieveProcessDefinition
extends     LockedEnvTask
{
    private final   ProcessDefRef   processDefId ;
    /**
     * Read only in execute, to pick the localized name key.
     */
    private final   UserContext     userContext ;

    private         ProcessDefinition   definition ;
    private         String      definitionKey ;



    public
    RetrieveProcessDefinition(
            final   ServiceContext  cntxt,
            final   ProcessDefRef   procDf,
            final   UserContext     userCntxt
    )
    {
        super( cntxt ) ;

        processDefId = procDf ;
        userContext = userCntxt ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final   SessionService  svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final   AppSession  apSsn =
                svcSsn.getSession( application ) ;

        // Resolution happens before describe because the description uses the definition's label.
        definition = apSsn.getProcesses().find( processDefId ).getDefinition() ;

        describe(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",PROCESS-DEF=" + String.valueOf( definition.label() )
        ) ;
        // The key comes from the application's name texts for userContext, not from the process
        // definition.
        definitionKey = apSsn.getApplication().getNameTexts().forContext(
                            userContext
                        ).getKey() ;
    }

    public
    ProcessDefinition   getDefinition() { return definition ; }

    /**
     * Wraps definitionKey, which is null until execute has run.
     */
    public
    LocalizedText   getProcessKey() { return LocalizedText.of( definitionKey ) ; }

    @Override
    protected
    MessageText   getTitle() {
        return Settings.displayMessage(
            new String[][]{
                new String[]{ "en", "Retrieve Process Definition", },
                new String[]{ "ja", "業務プロセス定義取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getParameterString() { return String.valueOf( application ) + ',' + processDefId ; }
}
