package com.misalia.app.service.request.contrib;

import java.util.List;
import java.util.concurrent.locks.Lock;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.form.task.RetrieveSubmissionInformation;
import com.misalia.app.form.task.SubmissionSettings;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The spreadsheet link's request for the current submission of the form (the submission that the
 * form's row stands for): {@link RetrieveSubmissionInformation}, which the server runs and whose
 * submission it hands back as a
 * {@link SubmissionInfo}.
 */
public class CurrentSubmissionRequest extends SubmissionInfo {
    private static final long serialVersionUID = 1L;

    private final SubmissionSettings command;

    private final FormType formType;

    /**
     * @param context the application
     * @param formType the submission of the form's row
     */
    public CurrentSubmissionRequest(final RecordRepository context, final FormType formType) {
        this(new RetrieveSubmissionInformation(context, (Source) formType), formType);
    }

    /**
     * @param command the server's task that finds the submission
     */
    CurrentSubmissionRequest(final SubmissionSettings command, final FormType formType) {
        this.command = command;
        this.formType = formType;
    }

    @Override
    public List<Lock> getLocks() {
        return this.command.getLocks();
    }

    @Override
    public void execute(final CommandContext context) {
        this.command.execute(context);
        setDetail(this.command.getDetail());
        final Submission submission = this.command.getSubmission();
        show(submission, submission != null && submission.isApproved());
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Current Submission"},
            {"ja", "現在の提出パッケージ情報取得"}
        });
    }

    @Override
    protected String getKey() {
        return String.valueOf(this.formType);
    }
}
