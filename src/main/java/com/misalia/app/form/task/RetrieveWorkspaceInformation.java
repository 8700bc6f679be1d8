/*
 * Reads a workspace's edition and status from the SubmissionTray2 found for a WorkspaceId. execute
 * looks the tray up through the session service's contexts, keeps its edition, writes it into the
 * detail and then asks the tray for the status of its own participant. getWorkspace and
 * getWorkspaceInfo return the two results, which are null before execute.
 */
package com.misalia.app.form.task;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.api.model.submission.WorkspaceStatus;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.SimpleCommand;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Reads a workspace's ledger edition and info bundle by reference alone. It takes no application,
 * so no application session is involved.
 */
public
final
class      RetrieveWorkspaceInformation
extends     SimpleCommand
{
    private final   WorkspaceId    workspaceRef ;

    private         Edition workspace ;
    private         WorkspaceStatus workspaceInfo ;

    public
    RetrieveWorkspaceInformation(
            final   WorkspaceId    wSRf
    )
    {
        workspaceRef = wSRf ;
    }


    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        // Both results below come from this one SubmissionTray2, so they describe the same
        // workspace.
        final SubmissionTray2 wSDt = svcSsn.getContexts().findWorkspace( workspaceRef ) ;

        workspace = wSDt.getEdition() ;

        // The detail shows only the edition; the status is read after it and is not included.
        setDetail(
                "WORKSPACE=" + workspace
        ) ;

        // The status is taken for the participant the tray itself reports through getParticipant2,
        // not for one supplied to the command.
        workspaceInfo = wSDt.getWorkspaceStatus( wSDt.getParticipant2() ) ;
    }

    public  Edition     getWorkspace() { return workspace ; }

    public  WorkspaceStatus getWorkspaceInfo() { return workspaceInfo ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
                new String[][]{
                        new String[]{ "en", "Retrieve Workspace Information" },
                        new String[]{ "ja", "ワークスペース情報取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // Since no application is involved, the key is the WorkspaceId's display string alone.
        return TextUtil.toDisplayString( workspaceRef ) ;
    }
}
