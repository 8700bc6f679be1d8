package com.misalia.app.service.request.contrib;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.form.task.RetrievePreviousApprovedSubmission;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The spreadsheet link's request for the finally approved submission before the one that the
 * form's row stands for: {@link RetrievePreviousApprovedSubmission}, which the server runs and
 * whose submission it hands back as a
 * {@link SubmissionInfo}.
 */
public class PreviousSubmissionRequest extends CurrentSubmissionRequest {
    private static final long serialVersionUID = 1L;

    /**
     * @param context the application
     * @param formType the submission of the form's row
     */
    public PreviousSubmissionRequest(final RecordRepository context, final FormType formType) {
        super(new RetrievePreviousApprovedSubmission(context, (Source) formType), formType);
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Previous Approved Submission"},
            {"ja", "直前の最終承認済み提出パッケージ情報取得"}
        });
    }
}
