package com.misalia.app.service.record.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.data.model.entity.NoticeRecord;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.app.domain.core.ledger.ScriptDraft;
import com.misalia.app.domain.model.record.Item;
import com.misalia.app.domain.model.record.Record;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.awt.datatransfer.Clipboard;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The notice editor's export from the clipboard (ClipboardExportTask): the job gives the notice the
 * labels that the clipboard's text names.
 */
class ClipboardExportJobTest {

    /** A clipboard that holds no text leaves the notice's labels as they are. */
    @Test
    void aClipboardWithoutTextLeavesTheLabels() {
        final ParticipantKey hq = new ParticipantKey(UUID.randomUUID());
        final Record notice = new NoticeRecord(new ScriptDraft());
        notice.addLabel(hq);
        final Item item = new Item() {
            public Serializable getId() { return hq; }
            public Label getLabel() { return Label.of("HQ"); }
            public LocalizedString getName() { return LocalizedString.parse("en;HQ"); }
        };
        final ClipboardExportJob job = new ClipboardExportJob(notice, () -> List.of(item), new Clipboard("t"), () -> { });

        job.onSuccess(job.doInBackground());

        assertEquals(1, notice.getTags().size());
    }
}
