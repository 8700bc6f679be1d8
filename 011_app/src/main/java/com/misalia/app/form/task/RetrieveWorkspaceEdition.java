package com.misalia.app.form.task;

import com.misalia.app.common.localledger.LedgerWorkspace;
import com.misalia.app.server.domain.core.FormListFilter;
import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.WorkspaceData;
import com.misalia.app.server.domain.workflow.WorkspaceEditionKey;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;
import com.misalia.basis.util.text.TextUtil;

/**
 * Resolves a workspace edition for one participant and returns its LedgerWorkspace, or null when
 * that participant has none.
 */
public
final
class      RetrieveWorkspaceEdition
extends     LockedEnvTask
{
    private final   WorkspaceEditionKey workspaceDef ;
    private final   FormListFilter      participant ;

    private         LedgerWorkspace     workspace ;

    public
    RetrieveWorkspaceEdition(
            final   ServiceContext  cntxt,
            final   WorkspaceEditionKey wsEdtnDf,
            final   FormListFilter      prtcpnt
    )
    {
        super( cntxt ) ;

        workspaceDef = wsEdtnDf ;
        participant = prtcpnt ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final SessionService    svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // The participant filter is resolved to a Participant first. forParticipant may return
        // null, which is handled below.
        final WorkspaceData wSDt = apSsn.getWorkspaces().edition( workspaceDef )
                .forParticipant( apSsn.getApplication().getParticipants().find( participant ) ) ;

        // No WorkspaceData for this participant yields a null workspace, and describe then prints
        // "WORKSPACE=null".
        workspace = ( wSDt == null ) ? ( null ) : ( wSDt.getEdition() ) ;

        describe(
                "WORKSPACE=" + workspace
        ) ;
    }

    /**
     * null before execute, and when no data exists for the participant.
     */
    public  LedgerWorkspace     getWorkspace() { return workspace ; }

    @Override
    protected
    MessageText   getTitle() {
        return Settings.displayMessage(
            new String[][]{
                new String[]{ "en", "Retrieve Workspace Edition", },
                new String[]{ "ja", "ワークスペース版取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getParameterString() {
        // Here the whole joined string goes through toDisplayString, not just one reference.
        return TextUtil.toDisplayString(
                application
                + "," + workspaceDef
                + "," + participant
        ) ;
    }
}
