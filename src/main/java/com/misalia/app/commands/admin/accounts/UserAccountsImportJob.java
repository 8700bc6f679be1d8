package com.misalia.app.commands.admin.accounts;

import com.misalia.app.admin.task.UserAccountImporter;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.util.job.Job;
import com.misalia.client.command.CommandBus;

import java.io.IOException;
import java.io.StringReader;
import java.security.PublicKey;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Imports pasted tab-separated account rows: each row adds, updates or deletes the account it names
 * ({@link UserAccountImporter}), through the session's requests.
 */
public final class UserAccountsImportJob implements Job {

    private final List<UserAccount> accounts;

    private final List<Locale> locales;

    private final CommandBus session;

    private final String content;

    private final Runnable callback;

    /**
     * @param accounts  the accounts listed now, which the rows add to or change
     * @param context   the list's context
     * @param publicKey the server's key
     * @param locales   the languages of the names in the rows
     * @param session   sends the account requests
     * @param content   the pasted text; nothing is imported without it
     * @param callback  runs once the rows were imported
     */
    public UserAccountsImportJob(final List<UserAccount> accounts, final Object context, final PublicKey publicKey,
            final List<Locale> locales, final CommandBus session, final String content, final Runnable callback) {
        this.accounts = accounts;
        this.locales = locales;
        this.session = session;
        this.content = content;
        this.callback = callback;
    }

    /** Imports the rows at once, as the account list's paste runs, then runs the callback. */
    @Override
    public void start() {
        if (content == null) {
            return;
        }
        final UserAccountImporter importer = new UserAccountImporter(accounts, locales, Collections.<Locale>emptyList(),
                command -> session.execute(command), message -> { }, () -> { });
        try {
            new CsvReaderPrinter(importer, '\t').print(new StringReader(content));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        callback.run();
    }
}
