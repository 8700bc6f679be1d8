/*
 * Walks the toolbar model through the whole life of a participant's custom translation table,
 * against an application created through ExecuteChannel. The setup is strictly ordered: the
 * application, the participant HQ and a COUNTRY table come first, then that table is made
 * customizable with one rule from JP to JAPAN and saved. Only after that is EditionToolbar built
 * on the bus, the application id, a Participant wrapper and a preference store. Each later check
 * relies on the one before: create, edit, save, initialize again, switch to the default table,
 * delete.
 */
package com.misalia.app.uimodel.toolbar;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationRegistry;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.form.task.CreateTranslationTableDefinition;
import com.misalia.app.form.task.RetrieveParticipantTranslationTable;
import com.misalia.app.form.task.UpdateTranslationTableCommand;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.impl.ledger.translation.TranslationTableDataImpl;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.util.prefs.PreferenceStore;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * The Browser's translation tables (the dialog's model) for its participant, through /Execute: the
 * participant's custom table of a customizable table is created from the table, edited, saved, read
 * again as saved beside the table as it stands, and deleted.
 */
class EditionToolbarTest {

    @Test
    void customTableIsCreatedSavedAndDeleted() throws Exception {
        final ApplicationId id = createApplication("TOOLBAR");
        // defineParticipant runs each of its steps in a session of its own and hands back the
        // participant's labeled id.
        final LabeledValue<ParticipantId> hq = defineParticipant(id);
        final CreateTranslationTableDefinition created = post(new CreateTranslationTableDefinition(id, Label.of("COUNTRY"),
                LocalizedString.parse("en;Country")));
        // The retrieved table is cast to TranslationTableDataImpl so that setCustomizable and the
        // rule pool can be reached; the rule added below becomes row 0 of the toolbar's rule
        // table.
        final TranslationTableDataImpl table = (TranslationTableDataImpl) post(new RetrieveParticipantTranslationTable(id,
                created.getTranslationTable(), hq.getValue(), true)).getTable();
        table.setCustomizable(true);
        final TranslationRuleBuilder rule = table.getRuleSet().getRulePool().addNew();
        rule.setSourceCode("JP");
        rule.setTargetCode("JAPAN");
        // The table must be saved before the toolbar is built, because initialize reads the
        // customizable flag and the JP to JAPAN rule from what is stored.
        post(new UpdateTranslationTableCommand(table, false));

        // The store is emptied at the end of the test so that choices the toolbar keeps there do
        // not carry into later runs.
        final PreferenceStore preferences = new PreferenceStore("com/misalia/app/test/toolbar");
        final EditionToolbar toolbar = new EditionToolbar(ExecuteChannel.bus(), (RecordRepository) id,
                new Participant(hq), preferences);
        toolbar.initialize();
        assertTrue(toolbar.isCustomizable());
        assertFalse(toolbar.isCustomized());
        // Column 1 of row 0 is the target code of the single rule, JAPAN. It stays read-only while
        // only the table as it stands exists.
        assertFalse(toolbar.getRuleTable().isCellEditable(0, 1), "the table as it stands is not edited");

        // Once the custom table exists it is also the one selected, so the edit below goes into it
        // and not into the table.
        toolbar.getCreateCustomTableCommand().execute();
        assertTrue(toolbar.isCustomized());
        assertTrue(toolbar.getUseCustomTable().isSelected());
        toolbar.getRuleTable().setValueAt("NIPPON", 0, 1);
        toolbar.getSaveAction().execute();
        // A disabled save action after saving shows that no edits are still waiting.
        assertFalse(toolbar.getSaveAction().isEnabled());

        // Initializing again reloads from what was saved, so NIPPON here proves the edit was
        // stored and not only kept in the model.
        toolbar.initialize();
        assertEquals("NIPPON", toolbar.getRuleTable().getValueAt(0, 1));
        // Selecting the default table swaps the rule table's contents, and the saved table still
        // reads JAPAN.
        toolbar.getUseDefaultTable().setSelected(true);
        assertEquals("JAPAN", toolbar.getRuleTable().getValueAt(0, 1));

        toolbar.getDeleteCustomTableCommand().execute();
        assertFalse(toolbar.isCustomized());
        // With the custom table deleted there is nothing left to switch to, so the custom option
        // cannot be selected.
        assertFalse(toolbar.getUseCustomTable().isSelectable());
        preferences.clear();
    }

    /** The participant HQ, responsible for the member D_HQ of the dimension DEPT. */
    private static LabeledValue<ParticipantId> defineParticipant(final ApplicationId id) throws Exception {
        // Each runWork call is a separate unit of work. Values are carried out of the lambdas
        // through AtomicReference, because a lambda cannot assign to a local variable.
        final Injector injector = ExecuteChannel.injector();
        final SessionRunner runner = injector.getInstance(SessionRunner.class);
        final AtomicReference<ChangeEvent> opened = new AtomicReference<>();
        runner.runWork(session -> opened.set((ChangeEvent) injector.getInstance(ApplicationRegistry.class).get(id)));
        final ChangeEvent application = opened.get();
        // The dimension is created in its own unit, before the next unit looks it up by label.
        runner.runWork(session -> application.getDimensions().createDimension(Label.of("DEPT"),
                LocalizedString.parse("en;Department"), null));
        final AtomicReference<LabeledValue<ParticipantId>> participant = new AtomicReference<>();
        runner.runWork(session -> {
            final LineItem dept = application.getDimensions().findByLabel(Label.of("DEPT"));
            // The member D_HQ is added by splicing a member element into the dimension's XML just
            // after its closing property-list tag. The edited document is then parsed back and
            // written out for the update.
            final String xml = dept.getDimension().toXmlString().replace("</property-list>", "</property-list>"
                    + "<member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name></member>");
            // The owner and version passed to the update come from the same lookup as the XML
            // being replaced.
            application.getDimensions().update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
            final ParticipantSnapshotData snapshot = (ParticipantSnapshotData) application.getParticipantProvider().buildSnapshot();
            final ParticipantEntryData entry = (ParticipantEntryData) snapshot.getEntries().addNew();
            entry.setLabel(Label.of("HQ"));
            entry.setName(LocalizedString.parse("en;HQ"));
            // The responsibility keys pair the dimension DEPT with the member D_HQ added above,
            // which is why the dimension update runs first.
            entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")}, new Label[] {Label.of("D_HQ")}));
            application.getParticipantProvider().saveParticipants(snapshot, false);
        });
        // The participant HQ is taken to be the first entry of the key list.
        runner.runWork(session -> participant.set(application.getParticipantProvider().getKeyList().get(0)));
        return participant.get();
    }

    /** The participant as the Browser's participant list holds it: an item whose value is its id. */
    private static final class Participant implements ServerUrlWindow, Item<ParticipantId> {

        private static final long serialVersionUID = 1L;

        /**
         * The labeled id this item wraps; label, value and source all delegate to it.
         */
        private final LabeledValue<ParticipantId> participant;

        Participant(final LabeledValue<ParticipantId> participant) {
            this.participant = participant;
        }

        @Override
        public Label label() {
            return participant.label();
        }

        @Override
        public ParticipantId getValue() {
            return participant.getValue();
        }

        /**
         * The source is the participant's localized name, en;HQ as it was saved.
         */
        @Override
        public LocalizedString getSource() {
            return participant.name();
        }
    }
}
