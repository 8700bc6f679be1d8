package com.misalia.app.approval.workflow;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

/** 承認ワークフロー提出状況モデル。 */
public enum SubmissionStatus implements Localizable {
    NOT_SUBMITTED("ja;未提出;en;Not Submitted"),
    SUBMITTED("ja;提出済;en;Submitted"),
    WITHDRAWN("ja;取下済;en;Withdrawn"),
    RETURNED("ja;返却済;en;Returned"),
    COMPLETED("ja;完了;en;Completed");

    /**
     * Index is the ordinal, in declaration order. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static SubmissionStatus fromIndex(int index) {
        return VALUES[index];
    }

    /**
     * COMPLETED counts as submitted. WITHDRAWN and RETURNED do not, and null gives false.
     */
    public static boolean isSubmitted(SubmissionStatus status) {
        return status == SUBMITTED || status == COMPLETED;
    }

    /**
     * Whether the submission's values have been taken in already (it is completed), so that they
     * are reflected again; the values of any other are received first.
     */
    public boolean isReflectable() {
        return this == COMPLETED;
    }

    /**
     * Whether the status is shown by its name alone (the workspace panel): no status, or one
     * that nobody has submitted; any other is shown with the participant it concerns.
     */
    public static boolean isNameOnly(SubmissionStatus status) {
        return status == null || status == NOT_SUBMITTED;
    }

    /** Whether the status is shown with a detail in parentheses: no status has one. */
    public static boolean hasDetail(SubmissionStatus status) {
        return false;
    }

    /** The detail of the status in the locale: its text. */
    public String describeDetail(Locale locale) {
        return getText(locale);
    }

    private SubmissionStatus(String source) {
        text = new LocalizedText(source);
    }

    @Override
    public String getText(Locale locale) {
        return text.getText(locale);
    }

    /**
     * Cached because values() returns a new array on every call.
     */
    private static final SubmissionStatus[] VALUES = values();

    private final LocalizedText text;
}
