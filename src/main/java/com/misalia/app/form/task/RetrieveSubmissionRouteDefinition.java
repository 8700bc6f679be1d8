/*
 * Loads a submission route definition for an application. execute gets the application session,
 * asks its route definition manager for the definition under routeDefRef and records the
 * application and definition labels as detail. getRouteDefinition returns the stored definition,
 * which is null before execute.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionRouteDefinition;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
class      RetrieveSubmissionRouteDefinition
extends     LockedEnvTask
{
    private final   RouteDefinitionKey          routeDefRef ;

    private         SubmissionRouteDefinition   routeDefinition ;

    public
    RetrieveSubmissionRouteDefinition(
            final   ApplicationId              cntxt,
            final   RouteDefinitionKey          routDefRf
    )
    {
        super( cntxt ) ;

        routeDefRef = routDefRf ;
    }


    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // The definition is fetched before setDetail because the detail includes its label.
        routeDefinition = apSsn.getRouteDefinitionManager().getDefinition( routeDefRef ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",SUBMISSION-ROUTE-DEF=" + String.valueOf( routeDefinition.label() )
        ) ;
    }

    public  SubmissionRouteDefinition  getRouteDefinition() { return routeDefinition ; }

    @Override
    protected
    LocalizedText  getTitle() {
        return LocalizedTexts.of(
                new String[][]{
                        new String[]{ "en", "Retrieve Submission Route Definition" },
                        new String[]{ "ja", "提出ルート定義取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // String.valueOf makes this a String concatenation so the ',' char is appended as text;
        // for example, an application whose toString is A and a key whose toString is R give A,R.
        return String.valueOf( application ) + ',' + routeDefRef ;
    }
}
