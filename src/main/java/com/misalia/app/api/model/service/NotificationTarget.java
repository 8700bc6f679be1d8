package com.misalia.app.api.model.service;

import com.misalia.basis.util.mail.MailAddress;

import java.util.Locale;

/**
 * Someone told by mail of an action on a submission: the locale the mail is written in, the
 * address for each locale, and the comment given with the action.
 */
public interface NotificationTarget {

    Locale getLocale();

    /**
     * Null when the target has no address for the locale.
     */
    MailAddress getAddress(Locale locale);

    String getComment();
}
