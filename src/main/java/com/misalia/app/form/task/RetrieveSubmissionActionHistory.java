/*
 * Reads the list of submission items recorded for one submission. execute finds the Submission for
 * the stored Source among the session service's contexts, names its id in the detail and keeps the
 * list from getSubmissionItems, which getActionHistory returns. The task holds the inherited
 * application, but the lookup goes through the Source alone.
 */
package com.misalia.app.form.task;

import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.workflow.SubmissionItem;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.api.model.tray.Source;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;


public
final
class      RetrieveSubmissionActionHistory
extends     LockedEnvTask
{
    private final   Source       submissionDef ;
    private         List<SubmissionItem>   actionHistory ;

    public
    RetrieveSubmissionActionHistory(
            final   ApplicationId              cntxt,
            final   Source               submsnDf
    )
    {
        super( cntxt ) ;

        submissionDef = submsnDf ;
    }


    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final Submission    s = ( Submission ) svcSsn.getContexts().findCandidate( submissionDef ) ;

        setDetail(
                "SUBMISSION=" + String.valueOf( s.getId() )
        ) ;

        actionHistory = s.getSubmissionItems() ;
    }

    public
    List<SubmissionItem>   getActionHistory() { return actionHistory ; }

    @Override
    protected
    LocalizedText   getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                new String[]{ "en", "Retrieve Submission Action History", },
                new String[]{ "ja", "提出パッケージアクション履歴取得", },
            }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // The key is the Source's display string only; unlike the application-scoped keys, the
        // application is not part of it.
        return TextUtil.toDisplayString( submissionDef ) ;
    }
}
