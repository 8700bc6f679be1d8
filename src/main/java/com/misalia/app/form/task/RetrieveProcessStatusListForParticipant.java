/*
 * Fetches the process status list of one participant in an application. execute resolves the
 * participant from the application directory only to put its label in the detail, while the status
 * list itself is requested from the session's workspaces by participantId. getStatusList returns
 * the list and is null until execute runs.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Participant;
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
class      RetrieveProcessStatusListForParticipant
extends     LockedEnvTask
{
    private final   ParticipantId  participantId ;

    private         StatusList      statusList ;

    public
    RetrieveProcessStatusListForParticipant(
            final   ApplicationId  cntxt,
            final   ParticipantId  pprtcpntId
    )
    {
        super( cntxt ) ;

        participantId = pprtcpntId ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {

        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // The Participant object serves only the detail label below; the status query at the end
        // uses participantId directly.
        final Participant   prtcpnt = apSsn.getApplication().getDirectory().getParticipants().get( participantId ) ;

        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",PARTICIPANT=" + String.valueOf( prtcpnt.label() )
        ) ;

        statusList = apSsn.getWorkspaces().statusForParticipant( participantId ) ;
    }

    public
    StatusList  getStatusList() { return statusList ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Process Status List for Participant", },
                new String[]{ "ja", "業務責任単位基準でのプロセス状況リスト取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() { return String.valueOf( application ) + ',' + participantId ; }
}
