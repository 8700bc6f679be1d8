/*
 * Reads the ledger mask twice into separate copies, saves one with a changed expression and checks
 * that the change is read back. It then saves the stale copy, expects a refusal whose message
 * names another session, and checks that the stored expression is unchanged.
 */
package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;
import com.misalia.app.core.domain.model.ApplicationId;

import org.junit.jupiter.api.Test;

/**
 * The manager's ledger mask page: the mask that it saves is the one read back; a copy taken before
 * that save is refused.
 */
class LedgerMaskCommandsTest {

    @Test
    void savedMaskIsReadBackAndAnOlderCopyRefused() throws Exception {
        final ApplicationId id = createApplication("MASK");
        final LedgerMaskBean mask = (LedgerMaskBean) post(new RetrieveLedgerMask(id)).getMask();
        // Both copies are fetched before any save, so the second holds the state that the first
        // save replaces, and that is what makes it stale.
        final LedgerMaskBean older = (LedgerMaskBean) post(new RetrieveLedgerMask(id)).getMask();

        mask.setExpression("1");
        assertEquals("1", post(new UpdateLedgerMask(id, mask, true)).getLedgerMask().getExpression());
        assertEquals("1", post(new RetrieveLedgerMask(id)).getMask().getExpression());

        older.setExpression("2");
        assertTrue(assertThrows(IllegalStateException.class, () -> post(new UpdateLedgerMask(id, older, true)))
                .getMessage().contains("another session"));
        assertEquals("1", post(new RetrieveLedgerMask(id)).getMask().getExpression());
    }
}
