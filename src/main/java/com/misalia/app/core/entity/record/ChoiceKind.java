package com.misalia.app.core.entity.record;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.model.entity.contribution.ParticipantAction;

import java.util.Locale;

/**
 * The four actions that the contributor's acceptance list applies to the packages ticked: start,
 * terminate, return and cancel, each the workflow action that does it.
 */
public enum ChoiceKind implements ParticipantAction {

    /** Starts the workflow of the package. */
    FIRST(Page.SUBMIT, "Start", "開始"),

    /** Terminates the workflow of the package, approving it. */
    SECOND(Page.APPROVE, "Terminate", "終了"),

    /** Returns the package to its submitter. */
    THIRD(Page.RETURN, "Return", "差戻し"),

    /** Cancels the package's submission. */
    FOURTH(Page.WITHDRAW, "Cancel", "取消し");

    private final Page action;
    private final String english;
    private final String japanese;

    ChoiceKind(Page action, String english, String japanese) {
        this.action = action;
        this.english = english;
        this.japanese = japanese;
    }

    @Override
    public Page getType() {
        return action;
    }

    @Override
    public String getText(Locale locale) {
        return locale != null && "ja".equals(locale.getLanguage()) ? japanese : english;
    }
}
