package com.misalia.app.service.user.request;

import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.contract.LicenseSystem;
import com.misalia.app.common.license.Contract;
import com.misalia.app.domain.user.access.PermissionEditor;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.date.CalendarDate;

import org.junit.jupiter.api.Test;

/**
 * The licence dialog's requests as the Manager posts them: the system record loaded with its
 * licence and use, and saved back; the licence check stays in force.
 */
class LicenseDialogCommandsTest {

    @Test
    void theDialogLoadsTheRecordChecksItsLicenceAndSavesItBack() throws Exception {
        final LoadEnded loaded = post(new LoadEnded());
        final Contract contract = loaded.getEditor().getLicense().getContract();

        assertTrue(contract.getPackages().isEmpty());
        // Without a licence every use is refused.
        assertEquals("001", ((Message) contract.check(loaded.getPeriod())).getCode());
        assertNotNull(post(new Refresh(loaded.getEditor(), false)).getEditor().getRecord());
    }

    @Test
    void aLicenceChangedInTheDialogIsRefusedByTheServer() throws Exception {
        final PermissionEditor editor = post(new LoadEnded()).getEditor();
        editor.setLicenseData(new LicenseSystem(CalendarDate.now()).toXml());

        final IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> post(new Refresh(editor, false)));
        assertTrue(refused.getMessage().contains("015"), refused.getMessage());
    }
}
