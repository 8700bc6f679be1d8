/*
 * Declares the workspace service that ties together the current document, selection holder,
 * providers, vault, display formats and their preferences, locales, themes and the log of LogEntry
 * records. State is read through getters and changed through setters, several of which take a
 * second boolean alongside the new value. Lifecycle calls such as reload, flush, stop and dispose
 * sit beside status queries like isReady, isDirty, isRunning and isBusy.
 */
package com.misalia.app.ledger.model;

import com.misalia.app.common.data.FormatSummary;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.LoadOption;
import com.misalia.app.common.style.Theme;
import com.misalia.basis.kernel.domain.DisplayFormat;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.basis.kernel.domain.EntrySource;
import com.misalia.basis.messages.MessagePreferences;
import com.misalia.basis.service.Service;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.locale.LocaleFormatter;
import com.misalia.basis.util.locale.LocaleResource;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Workspace state: holder, providers, locales, vault, formats and log entries.
 */
public interface Workspace extends Service {

    DocumentModel getDocument();

    Selection getHolder();

    void setHolder(Selection holder, boolean updateUi);

    Providers getProvider();

    void setProvider(Providers provider, boolean apply);

    void reset();

    List<Locale> getLocales();

    List<Locale> getSupportedLocales();

    void setActive(boolean active);

    Vault getVault();

    DisplayFormat getFormat();

    TimeZone getTimeZone();

    FormatSummary buildSummary(DisplayFormat format);

    MessagePreferences getPreferences();

    MessagePreferences getPreferencesFor(DisplayFormat format);

    boolean isReady();

    boolean supports(DisplayFormat format);

    void apply(Operation op);

    LicenseState getConfig();

    void reload();

    boolean isDirty();

    void load(EntrySource document, LoadOption flag);

    List<LogEntry> getLogs();

    /**
     * Paged alternative to getLogs, taking an offset and a limit and returning a Page of entries.
     */
    Page<LogEntry> getLogPage(int offset, int limit);

    String formatTimestamp(long timestamp);

    void setRecordedAt(long timestamp, boolean flag);

    void flush();

    List<Locale> getAvailableLocales();

    /**
     * Returns a Runnable built from the given locale resources; running it is left to the caller.
     */
    Runnable createTask(List<LocaleResource> entries);

    LocaleFormatter getLocaleFormatter(Locale locale);

    boolean isVisible();

    boolean isRunning();

    void stop();

    Theme getPrimaryTheme();

    Theme getSecondaryTheme();

    boolean isBusy();

    void dispose();
}
