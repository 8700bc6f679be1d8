package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.UserAccountCsvWriter;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.common.mlgadgets.Notifier;

import java.util.List;
import java.util.Locale;

/**
 * Writes the user accounts as the tab-separated text that the account list copies to the
 * clipboard and imports again ({@link UserAccountCsvWriter}'s format).
 */
public final class CsvWriter {

    private final UserAccountCsvWriter writer;

    /**
     * @param accounts the accounts written
     * @param locales the languages whose names are written
     * @param output where the text goes
     * @param separator the column separator
     * @param display shows the writer's messages
     */
    public CsvWriter(final List<UserAccount> accounts, final List<Locale> locales, final Appendable output,
            final char separator, final Notifier display) {
        this.writer = new UserAccountCsvWriter(accounts, locales, output, separator, display::show);
    }

    public void write() {
        writer.export();
    }
}
