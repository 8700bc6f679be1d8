/*
 * Fetches the process status list of a user in an application. execute resolves the user id
 * through the user account operations, loads the matching account and passes it to the session's
 * workspaces. The detail names only the application, while getKey also includes userId;
 * getStatusList is null until execute runs.
 */
package com.misalia.app.form.task;

import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.StatusList;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
final
class      RetrieveProcessStatusListForUser
extends     LockedEnvTask
{
    private final   String          userId ;

    private         StatusList      statusList ;

    public
    RetrieveProcessStatusListForUser(
            final   ApplicationId  cntxt,
            final   String          usrid
    )
    {
        super( cntxt ) ;

        userId = usrid ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        // The account operations come from the UserAccountService, separate from the
        // SessionService used for the application session.
        final   UserAccountOperations       usrOps =
                ServiceLocator.lookup( UserAccountService.class ).getOperations() ;

        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
        ) ;

        // resolveId turns the userId string into the value getAccount takes, and the loaded
        // account is what statusForUser receives.
        statusList = apSsn.getWorkspaces().statusForUser( usrOps.getAccount( usrOps.resolveId( userId ) ) ) ;
    }

    public
    StatusList  getStatusList() { return statusList ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Process Status List for User", },
                new String[]{ "ja", "ユーザ基準でのプロセス状況リスト取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() { return String.valueOf( application ) + ',' + userId ; }
}
