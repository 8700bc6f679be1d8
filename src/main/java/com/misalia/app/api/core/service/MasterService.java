package com.misalia.app.api.core.service;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.basis.auth.UserContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.mail.MailAddress;
import com.misalia.basis.util.mail.MailMessage;

import java.util.List;
import java.util.Locale;

/**
 * The server's master settings and maintenance log, as the domain services reach them.
 */
public interface MasterService {

    /**
     * @return whether the maintenance log is suspended: nothing is written to it then
     */
    boolean isSuspended();

    /**
     * Writes a change of master data of the application to the maintenance log.
     */
    void writeMasterLog(Label app, ObjectNode entry);

    /**
     * @return the text of the maintenance log record with the given sequence number
     */
    String readLogContent(long recordId);

    /**
     * Deletes the maintenance log records up to the given sequence number; refused unless confirmed.
     */
    void deleteLogsUpTo(long maxRecordId, boolean confirmed);

    /**
     * @return the maintenance log records from the given index on, at most maxSize of them
     */
    Page<MasterLogEntry> getLogPage(int startingIndex, int maxSize);

    boolean isSsoEnabled();

    /**
     * @return the locales that users may choose
     */
    List<Locale> getSupportedLocales();

    List<Locale> getLocales();

    /**
     * @return the sender address of the mail server for mails in the given locale, null when none is set
     */
    MailAddress getResourceBundle(Locale locale);

    /**
     * @return work that sends the given mails, null when mail is not configured or there are none
     */
    Runnable scheduleLoad(List<MailMessage> messages);

    /** @return the context of the user of the current request */
    UserContext getListener();

    List<Locale> getAvailableLocales();

    /** Signals that the settings must be read again. */
    void reloadFpConfig();

    /** @return true when the system's permission holds today */
    boolean isValid();

    /**
     * Throws a message exception unless the licence grants the permission to the current user.
     */
    void checkPermission(com.misalia.app.common.permission.Permission permission);

    /** The user accounts of the system. */
    com.misalia.app.api.model.account.MasterTable getMasterTable();

    /** @return the key of the system's definition; a new key means that the settings changed */
    UuidValue getDefinition();

    /** @return the message that describes today's permission */
    Message getDefaultPolicy();

    /** Checks that the configured server name is the running one; throws otherwise. */
    void validateFusionPlace();

    void suspend();

    void flushCache();

    boolean isLabelsEnabled();

    PatternSet getSecurityLevel();

    PatternSet getAuditLevel();

    /** @return true when the system setting lets single sign-on users also sign in by password */
    boolean isFpPasswordRequired();

    /** Writes the changes made so far in the current session to the database, before an update is applied. */
    void commit();

    /** Ends a change of the master data: what is cached of it is read again on the next use. */
    void release();

    /** @return the locale that a new user account gets */
    Locale getDefaultLocale();

    /**
     * Whether an administrator whose roles name APPLICATION_SPECIFIED administers only the
     * applications granted to him. No setting lifts the limit.
     */
    default boolean limitsAdministration() {
        return true;
    }

    /**
     * Whether a user without full access to applications uses only the applications shared with
     * him. No setting lifts the limit.
     */
    default boolean limitsUsage() {
        return true;
    }
}
