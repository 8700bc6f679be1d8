package com.misalia.app.api.model.submission;

import com.misalia.app.api.model.definition.SubmissionPackageModel;
import com.misalia.basis.label.Label;

/**
 * The running process that a workspace belongs to, as the submission services see it: the labels
 * that the notification mails name, and its package definitions.
 */
public interface SubmissionProcess {

    Label getDefinitionLabel();

    Label getFiscalYearLabel();

    Label getPeriodLabel();

    SubmissionPackageModel getPackage(PackageId packageDefId);
}
