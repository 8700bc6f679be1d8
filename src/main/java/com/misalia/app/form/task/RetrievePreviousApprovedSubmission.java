/*
 * Finds the submission named by a Source among the session service's contexts and stores its
 * previous ultimately approved submission into the inherited submission settings. execute stops
 * early, without calling setSubmission or setDetail, when either the candidate or its previous
 * approved submission is missing, so callers then see whatever the settings held before.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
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
class      RetrievePreviousApprovedSubmission
extends     SubmissionSettings
{

    private final   Source   submissionDef ;

    public
    RetrievePreviousApprovedSubmission(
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

        final Submission    submission = ( Submission ) svcSsn.getContexts().findCandidate( submissionDef ) ;
        if ( null == submission ) {
            return ;
        }

        final Submission    previousApproved =
                submission.getPreviousApproved() ;

        if ( null == previousApproved ) {
            return ;
        }

        setSubmission( previousApproved ) ;
        setDetail(
                "SUBMISSION=" + getSubmission()
        ) ;
    }

    @Override
    protected
    LocalizedText  getTitle() {
        return LocalizedTexts.of(
                new String[][]{
                        new String[]{ "en", "Retrieve Previous Ultimately Approved Submission" },
                        new String[]{ "ja", "直前の最終承認済み提出パッケージ情報取得コマンド" }
                }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // The key holds only the Source's display string and not the application, so two
        // applications sharing a Source give the same key.
        return TextUtil.toDisplayString( submissionDef ) ;
    }

}
