package com.misalia.app.api.service.master;

import com.misalia.app.common.master.Operation;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

/**
 * One record of the master maintenance log, without its content: who changed which object of
 * which application, when, and how.
 */
public final class MasterLogEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The sequence number that the content is read by. */
    public final long seq;
    public final UserAccountName userAccountName;
    public final TimestampValue loggedTime;
    public final Label application;
    public final String objectType;
    public final LocalizedString objectTypeName;
    public final String objectLabel;
    public final Operation operation;

    /**
     * The same values as the clients read them: seq, userAccountName, application, objectTypeName,
     * operation; the change history's printout reads the changed object (objectLabel) as its
     * subject.
     */
    public final long id;
    public final UserAccountName userName;
    public final UserAccountName accountName;
    public final UserAccountName operator;
    public final String subject;
    public final Label applicationLabel;
    public final LocalizedString objectTypeKey;
    public final Operation action;

    public MasterLogEntry(long seq, UserAccountName userAccountName, TimestampValue loggedTime,
            Label application, String objectType, LocalizedString objectTypeName, String objectLabel,
            Operation operation) {
        this.seq = seq;
        this.userAccountName = userAccountName;
        this.loggedTime = loggedTime;
        this.application = application;
        this.objectType = objectType;
        this.objectTypeName = objectTypeName;
        this.objectLabel = objectLabel;
        this.operation = operation;
        this.id = seq;
        this.userName = userAccountName;
        this.accountName = userAccountName;
        this.operator = userAccountName;
        this.subject = objectLabel;
        this.applicationLabel = application;
        this.objectTypeKey = objectTypeName;
        this.action = operation;
    }
}
