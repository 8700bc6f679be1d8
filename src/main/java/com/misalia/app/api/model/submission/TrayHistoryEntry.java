package com.misalia.app.api.model.submission;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

/**
 * One action in a tray's history: what was done, by whom, when, and whether it ran by itself.
 */
public final class TrayHistoryEntry implements Serializable, com.misalia.app.model.core.application.HistoryEntry,
        com.misalia.app.domain.model.contrib.ActionEntry {

    private final Page action;
    private final UserAccountName executor;
    private final TimestampValue time;
    private final boolean automatic;

    public TrayHistoryEntry(final Page action, final UserAccountName executor, final TimestampValue time,
            final boolean automatic) {
        this.action = action;
        this.executor = executor;
        this.time = time;
        this.automatic = automatic;
    }

    @Override
    public Page getActionView() {
        return action;
    }

    /** A tray's history keeps no owner with its entries. */
    @Override
    public com.misalia.basis.model.data.HistoryModel getHistoryModel() {
        return null;
    }

    /** A tray's actions carry no comment. */
    @Override
    public String getComment() {
        return null;
    }

    /** A tray's history keeps no participant with its entries. */
    @Override
    public Object getParticipant() {
        return null;
    }

    @Override
    public UserAccountName getPersonInCharge() {
        return executor;
    }

    @Override
    public Page getAction() {
        return action;
    }

    @Override
    public TimestampValue getDateTime() {
        return time;
    }

    @Override
    public String toString() {
        return action + ":" + executor + ":" + time + (automatic ? ":auto" : "");
    }
}
