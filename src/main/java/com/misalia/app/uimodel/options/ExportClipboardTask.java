/*
 * The action builds a UserAccountImporter over the loaded accounts and feeds it each tab-separated
 * row that CsvReaderPrinter reads from the clipboard. The importer's server commands run through
 * the owner's service. The account list is reloaded last, so it shows what the import changed.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.admin.task.UserAccountImporter;
import com.misalia.app.common.command.Action;
import com.misalia.app.common.mlgadgets.FormUtil;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.tasks.TaskService;

import java.awt.Toolkit;
import java.io.Reader;
import java.util.Collections;
import java.util.Locale;

/**
 * Adds or updates the accounts that the clipboard's tab-separated text names (as
 * {@link CopyToClipboardTask} writes them), then reads the account list again.
 */
class ExportClipboardTask extends Action {
    final UserAccountModel owner;
    private final TaskService context;

    ExportClipboardTask(UserAccountModel owner, TaskService context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        // The action is enabled only once accounts are loaded, because the importer is built over
        // owner.accountIds.
        return owner.accountIds != null;
    }

    @Override
    public void perform() {
        final UserAccountImporter importer = new UserAccountImporter(owner.accountIds,
                owner.locales == null ? Collections.<Locale>emptyList() : owner.locales,
                Collections.<Locale>emptyList(), command -> owner.service.execute(command),
                context::show, () -> { });
        try (Reader reader = FormUtil.readClipboard(Toolkit.getDefaultToolkit().getSystemClipboard(), context::show)) {
            // A null reader, when the clipboard has no readable text, ends the action with no
            // import and no reload.
            if (reader == null) {
                return;
            }
            new CsvReaderPrinter(importer, '\t').print(reader);
        } catch (Exception e) {
            // Any failure, reading included, is rethrown unchecked, so loadAccountData is skipped
            // in that case.
            throw new RuntimeException(e);
        }
        owner.loadAccountData();
    }
}
