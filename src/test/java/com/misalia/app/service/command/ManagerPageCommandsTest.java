/*
 * Drives the Manager's pages through the ExecuteChannel post helper, and each test creates its own
 * application under its own label. Every test follows the same cycle: load a page result, change
 * it in memory, post the matching save or update command carrying that object, then load again and
 * assert what was stored. The item helper turns a created UserAccount into the UserAccountItem
 * that authorization table rows take as their user. The participant sheet test instead checks
 * which choices a sheet offers, both on load and after an unchanged save.
 */
package com.misalia.app.service.command;

import static com.misalia.app.domain.ExecuteChannel.createAccount;
import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplicationAuthorizationTable;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.csvexport.RetrievePeriodTable;
import com.misalia.app.csvexport.UpdateDesignerManagerAuthorizationTable;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.data.model.record.Document;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.ledger.model.LedgerInfo;
import com.misalia.app.domain.ledger.model.LedgerInfoEntry;
import com.misalia.app.domain.model.workspace.AccountAuthorization;
import com.misalia.app.domain.model.workspace.AccountTable;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.app.model.core.authority.AuthorizationEntryImpl;
import com.misalia.app.model.core.authority.AuthorizationTableImpl;
import com.misalia.app.service.command.account.LoadAccountsCommand;
import com.misalia.app.service.command.account.SaveAccountsCommand;
import com.misalia.app.service.command.document.LoadDocumentCommand;
import com.misalia.app.service.command.document.SaveDocumentCommand;
import com.misalia.app.service.ledger.command.LoadLedgerInfoCommand;
import com.misalia.app.service.ledger.command.SaveLedgerInfoCommand;
import com.misalia.app.tasks.editing.sheets.ParticipantChangeCommand;
import com.misalia.app.tasks.editing.sheets.ParticipantLoader;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Manager's pages through /Execute: the fiscal year page, the ledger
 * mask text and the designer authorization table each load, take an edit and give it back as
 * stored; the participants' authority sheet offers the application's participants and accounts.
 */
class ManagerPageCommandsTest {

    /**
     * Only the account id matters later: the accounts page test compares the loaded row's account
     * with the created account by id, not by name.
     */
    private static UserAccountItem item(final UserAccount account) {
        return new UserAccountItem(account.getId(), String.valueOf(account.getUserAccountName()));
    }

    @Test
    void fiscalYearPageRenamesAStoredYear() throws Exception {
        final ApplicationId id = createApplication("FYPAGE");
        // ensureState is called on the retrieved period table before the fiscal year table is
        // requested, so the fiscal year retrieval happens after it.
        post(new RetrievePeriodTable(id)).getPeriodTable().ensureState();
        final FiscalYearSnapshotImpl table = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        // The new row's label becomes the key of the ledger info entry read below, so FY2025 must
        // match on both pages.
        final FiscalYearRowImpl year = (FiscalYearRowImpl) table.getRows().addNew();
        year.setLabel(Label.of("FY2025"));
        year.setName(LocalizedString.parse("en;2025"));
        post(new UpdateFiscalYearTable(table, false));

        // Only one fiscal year is stored in this application, so the ledger info page has it as
        // entry 0.
        final LedgerInfo info = post(new LoadLedgerInfoCommand(id)).getResult();
        final LedgerInfoEntry entry = info.getEntries().get(0);
        assertEquals(Label.of("FY2025"), entry.getKey());
        // The entry's key comes from the stored year and is not editable on this page; only its
        // text is changed.
        assertFalse(entry.isKeyEditable());
        // The text is written and read back in Locale.getDefault() on both sides, so the round
        // trip compares the same "Year 2025" whatever the machine's locale is.
        entry.setText(LocalizedText.of(Locale.getDefault(), "Year 2025"));
        post(new SaveLedgerInfoCommand(info, false));
        assertEquals("Year 2025", post(new LoadLedgerInfoCommand(id)).getResult().getEntries().get(0).getName()
                .getText(Locale.getDefault()));
    }

    @Test
    void ledgerMaskTextIsSavedAndReadBack() throws Exception {
        final ApplicationId id = createApplication("TEXTPAGE");
        final Document text = post(new LoadDocumentCommand(id)).getResult();
        text.setText("1");
        // Both the save command's own result and a separate fresh load must carry the new text
        // "1".
        assertEquals("1", post(new SaveDocumentCommand(id, text, true)).getResult().getText());
        assertEquals("1", post(new LoadDocumentCommand(id)).getResult().getText());
    }

    @Test
    void participantSheetOffersTheParticipantsAndAccounts() throws Exception {
        final ApplicationId id = createApplication("SHEETPAGE");
        // The participant table is built on the client side and then posted whole, with one entry,
        // HQ, whose responsibility keys are two empty Label arrays.
        final ParticipantSnapshotData participants = new ParticipantSnapshotData();
        participants.setApplicationId(id);
        final ParticipantEntryData hq = (ParticipantEntryData) participants.getEntries().addNew();
        hq.setLabel(Label.of("HQ"));
        hq.setName(LocalizedString.parse("en;HQ"));
        hq.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        post(new UpdateParticipantTableCommand(participants, false));
        // The account is created after the participant table is stored, and the sheet below must
        // offer it among its account choices.
        final UserAccount carol = createAccount("cora");

        // Stored authorities are read only under a licence (TransactionIndex), which tests have not.
        final ParticipantSheet sheet = post(new ParticipantLoader(id)).getResult();
        // HQ is the only participant stored, so it is expected as the first participant choice.
        assertEquals(Label.of("HQ"), sheet.getParticipantChoices().get(0).label());
        assertTrue(sheet.getAccountChoices().stream().anyMatch(account -> carol.getId().equals(account.getId())));
        assertTrue(sheet.getEntries().isEmpty());
        // Saving the unchanged sheet returns a new sheet, and its account choices must still
        // include the created account, matched by id.
        final ParticipantSheet saved = post(new ParticipantChangeCommand(sheet, false)).getResult();
        assertTrue(saved.getAccountChoices().stream().anyMatch(account -> carol.getId().equals(account.getId())));
    }

    @Test
    void designerFlagOfAnAuthorizedAccountIsSaved() throws Exception {
        final ApplicationId id = createApplication("AUTHPAGE");
        final UserAccount dave = createAccount("dean");
        final AuthorizationTableImpl table = (AuthorizationTableImpl) post(new RetrieveApplicationAuthorizationTable(id))
                .getAuthorizationTable();
        // One row is added for the created account; after the update, the accounts page must list
        // that account as row 0.
        final AuthorizationEntryImpl entry = (AuthorizationEntryImpl) table.getEntries().addNew();
        entry.setUser(item(dave));
        post(new UpdateDesignerManagerAuthorizationTable(table, false));

        final AccountTable accounts = post(new LoadAccountsCommand(id)).getResult();
        assertTrue(accounts.getAccounts().stream().anyMatch(account -> dave.getId().equals(account.getId())));
        // The row comes from the authorization table stored above, and its designer flag starts
        // false.
        final AccountAuthorization row = accounts.getTableConfig().get(0);
        assertEquals(dave.getId(), row.getAccount().getId());
        assertFalse(row.isDesigner());
        row.setDesigner(true);
        // The flag must survive twice: once in the save command's returned table and once in a
        // fresh load.
        assertTrue(post(new SaveAccountsCommand(accounts, false)).getResult().getTableConfig().get(0).isDesigner());
        assertTrue(post(new LoadAccountsCommand(id)).getResult().getTableConfig().get(0).isDesigner());
    }
}
