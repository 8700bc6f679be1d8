package com.misalia.app.commands.admin.accounts;

import com.misalia.app.admin.task.UserAccountCsvWriter;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.domain.core.cache.UserAccount;

import java.util.List;
import java.util.Locale;

/**
 * Writes user accounts as separated text, the rows that the account import reads back
 * ({@link UserAccountCsvWriter}).
 */
public final class UserAccountsExporter {

    private final UserAccountCsvWriter writer;

    /**
     * @param accounts  the accounts written, one row each
     * @param locales   the languages whose names are written
     * @param output    where the text goes
     * @param separator the column separator
     * @param progress  told when the writing starts and how many rows it wrote
     */
    public UserAccountsExporter(final List<UserAccount> accounts, final List<Locale> locales, final Appendable output,
            final char separator, final Notifier progress) {
        this.writer = new UserAccountCsvWriter(accounts, locales, output, separator, progress::show);
    }

    /** Writes the header row, then a row for each account. */
    public void write() {
        writer.export();
    }
}
