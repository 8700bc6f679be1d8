package com.misalia.app.form.task;

import java.util.List;

import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.ActionEntry;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.Submission;
import com.misalia.app.server.domain.workflow.SubmissionRef;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;
import com.misalia.basis.util.text.TextUtil;

/**
 * Fetches the action history of one submission.
 */
public
final
class      RetrieveSubmissionActionHistory
extends     LockedEnvTask
{
    private final   SubmissionRef       submissionDef ;
    private         List<ActionEntry>   actionHistory ;

    public
    RetrieveSubmissionActionHistory(
            final   ServiceContext              cntxt,
            final   SubmissionRef               submsnDf
    )
    {
        super( cntxt ) ;

        submissionDef = submsnDf ;
    }


    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final SessionService    svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        // The submission is found through SessionService by reference alone; the application
        // session is not consulted.
        final Submission    s = svcSsn.findSubmission( submissionDef ) ;

        // s.getId() is called directly, so a null s throws NullPointerException here.
        describe(
                "SUBMISSION=" + String.valueOf( s.getId() )
        ) ;

        // The list is stored as the submission returns it.
        actionHistory = s.getActionHistory() ;
    }

    /**
     * Returns the list kept by execute, or null before it runs.
     */
    public
    List<ActionEntry>   getActionHistory() { return actionHistory ; }

    @Override
    protected
    MessageText   getTitle() {
        return Settings.displayMessage(
            new String[][]{
                new String[]{ "en", "Retrieve Submission Action History", },
                new String[]{ "ja", "提出パッケージアクション履歴取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getParameterString() {
        return TextUtil.toDisplayString( submissionDef ) ;
    }
}
