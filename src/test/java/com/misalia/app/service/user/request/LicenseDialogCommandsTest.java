package com.misalia.app.service.user.request;

import static com.misalia.app.domain.ExecuteChannel.bus;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.binding.FrameContexts;
import com.misalia.app.common.contract.LicenseSystem;
import com.misalia.app.common.license.Contract;
import com.misalia.app.domain.user.access.PermissionEditor;
import com.misalia.app.uimodel.account2.ContractFormModel;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.date.CalendarDate;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The licence dialog's requests as the Manager posts them: the system record loaded with its
 * licence and use, and saved back; the licence check stays in force: while no licence grants the
 * use, the settings are locked.
 */
class LicenseDialogCommandsTest {

    @Test
    void theDialogLoadsTheRecordChecksItsLicenceAndSavesItBack() throws Exception {
        final LoadEnded loaded = post(new LoadEnded());
        final Contract contract = loaded.getEditor().getLicense().getContract();

        assertTrue(contract.getPackages().isEmpty());
        // Without a licence every use is refused.
        assertEquals("001", ((Message) contract.check(loaded.getPeriod())).getCode());
        // Without a licence the settings are locked: an unvalidated save is refused, a validated one kept.
        final IllegalStateException locked = assertThrows(IllegalStateException.class,
                () -> post(new Refresh(loaded.getEditor(), false)));
        assertTrue(locked.getMessage().contains("015"), locked.getMessage());
        assertNotNull(post(new Refresh(loaded.getEditor(), true)).getEditor().getRecord());
    }

    @Test
    void aLicenceChangedInTheDialogIsRefusedByTheServer() throws Exception {
        final PermissionEditor editor = post(new LoadEnded()).getEditor();
        editor.setLicenseData(new LicenseSystem(CalendarDate.now()).toXml());

        final IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> post(new Refresh(editor, false)));
        assertTrue(refused.getMessage().contains("015"), refused.getMessage());
    }

    /**
     * File > Manage License > Install License Grant without a licence: the file is refused as the
     * licence system refuses a grant that is not for this system (message 001), a message for the
     * user and no unexpected failure.
     */
    @Test
    void aGrantIsRefusedWhileTheSystemHasNoLicence() {
        final ContractFormModel form = new ContractFormModel(bus(), FrameContexts.forFrame(new JPanel()));
        form.loadEnded();

        final MessageException refused = assertThrows(MessageException.class, () -> form.createFileLoadCommand(
                none -> new ByteArrayInputStream("<grant/>".getBytes(StandardCharsets.UTF_8))).execute());
        assertEquals("001", refused.getPrimaryMessage().getCode());
    }
}
