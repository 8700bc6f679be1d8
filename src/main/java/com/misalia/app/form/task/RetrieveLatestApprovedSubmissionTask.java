/*
 * Finds the latest approved submission for a form and a source. execute asks the SessionService
 * for the submission summary of the form reference and source, then takes the summary's latest
 * approved submission. It stores that submission through setSubmission and adds a log detail that
 * names it. The task is keyed by the form reference as text.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.core.form.FormRef;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.model.core.form.SubmissionSummary;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.text.TextUtil;

public final class RetrieveLatestApprovedSubmissionTask
extends SubmissionSettings {


    private final FormRef formRef;
    private final Source submissionRef;


    public RetrieveLatestApprovedSubmissionTask(
        ApplicationId application,
        FormRef formRef,
        Source submissionRef
    ) {
        super(application);
        this.formRef = formRef;
        this.submissionRef = submissionRef;
    }


    public void execute(CommandContext eventMonitor) {

        SessionService sessionService = ServiceLocator.get(SessionService.class);

        SubmissionSummary discriminator = sessionService
            .getSubmissionSummary(formRef, submissionRef);

        // When there is no summary, or no approved submission, execute returns early. Nothing is
        // stored through setSubmission and no detail is set.
        if (discriminator == null) {
            return;
        }

        Submission submission = discriminator.getLatestApproved();
        if (submission == null) {
            return;
        }
        setSubmission(submission);
        // The detail reads the value back through getSubmission, so it shows what was actually
        // stored.
        setDetail("SUBMISSION=" + getSubmission());
    }


    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][] {
                {"en", "Retrieve Latest Ultimately Approved Submission"},
                {"ja", "もっとも最近の最終承認済み提出パッケージ情報取得コマンド"}
            });
    }

    @Override
    protected String getKey() {
        return TextUtil.toText(formRef);
    }
}
