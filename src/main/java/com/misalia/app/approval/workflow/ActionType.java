/*
 * Enumerates the workflow actions, each with a fixed numeric code, two flags and text localized
 * per locale; fromCode maps a stored code back to its constant.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.kernel.text.TextSource;

import java.util.Locale;

public enum ActionType implements Localizable {
    SUBMIT(11, "ja;提出;en;Submit"),
    WITHDRAW(12, "ja;取下;en;Withdraw"),
    RECEIVE(21, "ja;受付;en;Receive"),
    APPROVE(22, true, true, "ja;承認;en;Approve"),
    RETURN(23, "ja;返却;en;Return"),
    REFLECT(24, false, false, "ja;再取込;en;Reflect"),
    SKIP(25, "ja;スキップ;en;Skip");

    /**
     * Linear search over the cached constants: fromCode(22) yields APPROVE, while a code no
     * constant carries, such as 99, yields null, so callers must handle null.
     */
    public static ActionType fromCode(int code) {
        for (ActionType v : VALUES) {
            if (v.code == code) {
                return v;
            }
        }
        return null;
    }

    /**
     * Short form used by most constants: commentable is true and approval is not required; only
     * APPROVE and REFLECT pass both flags explicitly.
     */
    private ActionType(int code, String source) {
        this(code, true, false, source);
    }

    private ActionType(int code, boolean isCommentable, boolean requiresApproval, String source) {
        this.code = code;
        this.commentable = isCommentable;
        this.approvalRequired = requiresApproval;
        this.text = new LocalizedText(source);
    }

    public boolean isCommentable() {
        return getCommentable();
    }

    @Override
    public String getText(Locale locale) {
        return text.getText(locale);
    }

    public final int code;

    private final boolean commentable;

    private final boolean approvalRequired;

    public TextSource getTextSource() {
        return this.text;
    }

    public boolean getCommentable() {
        return commentable;
    }

    public boolean getApprovalRequired() {
        return approvalRequired;
    }

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final ActionType[] VALUES = values();

    private final LocalizedText text;
}
