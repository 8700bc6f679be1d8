/*
 * Lists progress states for display with localized text. Five of them mirror SubmissionStatus and
 * are reached through fromSubmissionStatus, which reads a lookup table filled once when the enum
 * is initialized.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/** 進捗状況モデル。 */
public enum CompletionStatus implements Localizable {
    NOT_SUBMITTED("ja;未提出;en;Not Submitted"),
    WITHDRAWN("ja;取下済;en;Withdrawn"),
    RETURNED("ja;返却済;en;Returned"),
    SUBMITTED("ja;提出済;en;Submitted"),
    NOT_ARRIVED("ja;未到着;en;Not Arrived"),
    NOT_RECEIVED("ja;受付前;en;Not Recieved"),
    NOT_APPROVED("ja;承認前;en;Not Approved"),
    APPROVED("ja;承認済;en;Approved"),
    SKIPPED("ja;スキップ;en;Skipped"),
    COMPLETED("ja;完了 　;en;Completed");

    /**
     * A null status passes through as null, and a status with no entry throws
     * IllegalArgumentException. All five SubmissionStatus constants have an entry, so the
     * exception is reached only if a constant is added there without a matching put below.
     */
    public static CompletionStatus fromSubmissionStatus(SubmissionStatus core) {
        if (core == null) {
            return null;
        }
        CompletionStatus mapped = STATUS_MAP.get(core);
        if (mapped == null) {
            throw new IllegalArgumentException("Mapping for core status [" + core + "] not registered.");
        }
        return mapped;
    }

    private static final Map<SubmissionStatus, CompletionStatus> STATUS_MAP;

    private CompletionStatus(String source) {
        text = new LocalizedText(source);
    }

    @Override
    public String getText(Locale locale) {
        return text.getText(locale);
    }

    private final LocalizedText text;

    static {
        // Runs after all constants exist, so the map can refer to them. NOT_ARRIVED, NOT_RECEIVED,
        // NOT_APPROVED, APPROVED and SKIPPED get no entry and are never returned by
        // fromSubmissionStatus.
        Map<SubmissionStatus, CompletionStatus> map = new EnumMap<SubmissionStatus, CompletionStatus>(SubmissionStatus.class);
        map.put(SubmissionStatus.NOT_SUBMITTED, NOT_SUBMITTED);
        map.put(SubmissionStatus.SUBMITTED, SUBMITTED);
        map.put(SubmissionStatus.WITHDRAWN, WITHDRAWN);
        map.put(SubmissionStatus.RETURNED, RETURNED);
        map.put(SubmissionStatus.COMPLETED, COMPLETED);
        STATUS_MAP = map;
    }
}
