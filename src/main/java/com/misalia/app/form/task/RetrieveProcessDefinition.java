/*
 * Loads a process definition for an application, together with a localized key taken from the
 * application's name texts. execute gets the application session, asks its process definition
 * manager for the route under processDefId, records the application and definition labels as
 * detail, and then reads the key from the name texts resolved for the stored user context.
 * getDefinition and getProcessKey return those results and hold null values until execute has run.
 */
package com.misalia.app.form.task;

import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.auth.UserContext;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.text.locale.LocalizedTexts;

public
class      RetrieveProcessDefinition
extends     LockedEnvTask
{
    private final   ProcessDefinitionKey   processDefId ;
    private final   UserContext     userContext ;

    private         ManagementProcessModel   definition ;
    private         String      definitionKey ;



    public
    RetrieveProcessDefinition(
            final   ApplicationId  cntxt,
            final   ProcessDefinitionKey   procDf,
            final   UserContext     userCntxt
    )
    {
        super( cntxt ) ;

        processDefId = procDf ;
        userContext = userCntxt ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final   SessionService  svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final   AppSession  apSsn =
                svcSsn.getSession( application ) ;

        definition = apSsn.getProcessDefinitionManager().getRoute( processDefId ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",PROCESS-DEF=" + String.valueOf( definition.label() )
        ) ;
        // The key comes from the application's name texts, not from the definition just fetched,
        // so it depends only on the application and userContext.
        definitionKey = apSsn.getApplication().getNameTexts().forContext(
                            userContext
                        ).getKey() ;
    }

    public
    ManagementProcessModel   getDefinition() { return definition ; }

    public
    LocalizedText   getProcessKey() { return LocalizedText.of( definitionKey ) ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Process Definition", },
                new String[]{ "ja", "業務プロセス定義取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() { return String.valueOf( application ) + ',' + processDefId ; }
}
