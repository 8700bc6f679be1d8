package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.UserAccountImporter;
import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.mlgadgets.FormUtil;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.base.util.tasks.Task;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.client.command.CommandBus;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * Imports the user accounts that the clipboard holds as tab-separated text (the format that
 * {@link CsvWriter} copies): each row adds or updates an account through the session, and the
 * finishing step runs when the text has been read.
 */
public final class ClipboardImportTask implements Task {

    private final List<UserAccount> accounts;
    private final List<Locale> locales;
    private final PublicKey publicKey;
    private final List<Locale> extraLocales;
    private final CommandBus session;
    private final BusyIndicator progress;
    private final Runnable finish;

    /**
     * @param accounts the accounts the list holds
     * @param locales the languages of the accounts' names
     * @param publicKey the key of the accounts' passwords, as the list loaded it
     * @param extraLocales further languages the text may name
     * @param session runs the import's commands
     * @param progress shows that the import is busy, and its messages
     * @param finish runs after the text has been read (the list reloads)
     */
    public ClipboardImportTask(final List<UserAccount> accounts, final List<Locale> locales,
            final PublicKey publicKey, final List<Locale> extraLocales, final CommandBus session,
            final BusyIndicator progress, final Runnable finish) {
        this.accounts = accounts;
        this.locales = locales;
        this.publicKey = publicKey;
        this.extraLocales = extraLocales;
        this.session = session;
        this.progress = progress;
        this.finish = finish;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public void run() {
        progress.start();
        try (Reader reader = FormUtil.readClipboard(Toolkit.getDefaultToolkit().getSystemClipboard(), progress)) {
            if (null == reader) {
                return;
            }
            final UserAccountImporter importer = new UserAccountImporter(accounts, locales, extraLocales,
                    command -> session.execute(command), progress::show, () -> { });
            new CsvReaderPrinter(importer, '\t').print(reader);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            progress.stop();
        }
        finish.run();
    }
}
