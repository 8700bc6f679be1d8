package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionRef;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.text.TextUtil;

/**
 * Loads one submission into the SubmissionSettings state.
 */
public
final
class      RetrieveSubmissionInformation
extends     SubmissionSettings
{

    /**
     * Resolved through SessionService alone; the application session is not used.
     */
    private final   SubmissionRef    submissionDef ;

    public
    RetrieveSubmissionInformation(
            final   ApplicationId  srvc,
            final   SubmissionRef submsnDf
    )
    {
        super( srvc ) ;

        submissionDef = submsnDf ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final SessionService    svcSsn =
                ( SessionService ) ServiceLocator.lookup( SessionService.class ) ;

        // Whatever findSubmission returns is stored, null included. Unlike
        // RetrievePreviousApprovedSubmission, there is no early return.
        setSubmission( svcSsn.findSubmission( submissionDef ) ) ;
        // String concatenation prints a null submission as "null".
        describe(
                "SUBMISSION=" + getSubmission()
        ) ;
    }

    @Override
    protected
    MessageText  getTitle() {
        return Settings.displayMessage(
                new String[][]{
                        new String[]{ "en", "Retrieve Submission Information" },
                        new String[]{ "ja", "提出パッケージ情報取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getParameterString() {
        return TextUtil.toDisplayString( submissionDef ) ;
    }

}
