/*
 * Finds the edition of a participant's workspace for one management process. execute gets the
 * application session, selects the workspace edition for workspaceDef, resolves the participant
 * from the directory and asks that edition for the participant's SubmissionTray2, whose edition
 * becomes the result. getWorkspace returns it, and it is null either before execute or when the
 * participant has no tray.
 */
package com.misalia.app.form.task;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
final
class      RetrieveWorkspaceEdition
extends     LockedEnvTask
{
    private final   ManagementProcessId workspaceDef ;
    private final   ParticipantId      participant ;

    private         Edition     workspace ;

    public
    RetrieveWorkspaceEdition(
            final   ApplicationId  cntxt,
            final   ManagementProcessId wsEdtnDf,
            final   ParticipantId      prtcpnt
    )
    {
        super( cntxt ) ;

        workspaceDef = wsEdtnDf ;
        participant = prtcpnt ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // forParticipant receives the directory's Participant for the stored id, not the id
        // itself.
        final SubmissionTray2 wSDt = apSsn.getWorkspaces().edition( workspaceDef )
                .forParticipant( apSsn.getApplication().getDirectory().getParticipants().get( participant ) ) ;

        // No SubmissionTray2 for this participant yields a null workspace, and describe then prints
        // "WORKSPACE=null".
        workspace = ( wSDt == null ) ? ( null ) : ( wSDt.getEdition() ) ;

        setDetail(
                "WORKSPACE=" + workspace
        ) ;
    }

    public  Edition     getWorkspace() { return workspace ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Workspace Edition", },
                new String[]{ "ja", "ワークスペース版取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // The concatenation continues from application + ",", a String, so no String.valueOf is
        // needed; the whole key, for example A,W,P, is then passed through toDisplayString.
        return TextUtil.toDisplayString(
                application
                + "," + workspaceDef
                + "," + participant
        ) ;
    }
}
