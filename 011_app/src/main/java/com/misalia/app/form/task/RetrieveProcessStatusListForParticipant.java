package com.misalia.app.form.task;

import com.misalia.app.server.domain.core.FormListFilter;
import com.misalia.app.server.domain.core.Participant;
import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.StatusList;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;

/**
 * Fetches the application's workspace status list for one participant.
 */
public
final
class      RetrieveProcessStatusListForParticipant
extends     LockedEnvTask
{
    /**
     * Used twice: to resolve the Participant, and unchanged as the status list filter.
     */
    private final   FormListFilter  participantId ;

    private         StatusList      statusList ;

    public
    RetrieveProcessStatusListForParticipant(
            final   ServiceContext  cntxt,
            final   FormListFilter  pprtcpntId
    )
    {
        super( cntxt ) ;

        participantId = pprtcpntId ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {

        final SessionService    svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // The Participant is resolved only for its label in the description. statusForParticipant
        // below takes the filter itself.
        final Participant   prtcpnt = apSsn.getApplication().getParticipants().find( participantId ) ;

        // describe runs before the status query, so the description is already set if that query
        // throws.
        describe(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",PARTICIPANT=" + String.valueOf( prtcpnt.label() )
        ) ;

        statusList = apSsn.getWorkspaces().statusForParticipant( participantId ) ;
    }

    /**
     * null until execute has run.
     */
    public
    StatusList  getStatusList() { return statusList ; }

    @Override
    protected
    MessageText   getTitle() {
        return Settings.displayMessage(
            new String[][]{
                new String[]{ "en", "Retrieve Process Status List for Participant", },
                new String[]{ "ja", "業務責任単位基準でのプロセス状況リスト取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getParameterString() { return String.valueOf( application ) + ',' + participantId ; }
}
