/*
 * Finds the submission named by a Source and stores it in the inherited submission settings.
 * execute passes the lookup result to setSubmission without checking it, then writes the settings'
 * current submission into the detail.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
final
class      RetrieveSubmissionInformation
extends     SubmissionSettings
{

    private final   Source    submissionDef ;

    public
    RetrieveSubmissionInformation(
            final   ApplicationId  application,
            final   Source submsnDf
    )
    {
        super( application ) ;

        submissionDef = submsnDf ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        // Unlike RetrievePreviousApprovedSubmission, a missing candidate is not filtered out here;
        // whatever findCandidate returns is stored.
        setSubmission( ( Submission ) svcSsn.getContexts().findCandidate( submissionDef ) ) ;
        // String concatenation renders a null submission as the text null.
        setDetail(
                "SUBMISSION=" + getSubmission()
        ) ;
    }

    @Override
    protected
    LocalizedText  getTitle() {
        return LocalizedTexts.of(
                new String[][]{
                        new String[]{ "en", "Retrieve Submission Information" },
                        new String[]{ "ja", "提出パッケージ情報取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        return TextUtil.toDisplayString( submissionDef ) ;
    }

}
