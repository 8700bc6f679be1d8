package com.misalia.app.swing.formgadgets;

import static com.misalia.app.swing.StartWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.app.domain.core.submission.DocumentBytes;
import com.misalia.app.domain.core.submission.FormBlob;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.api.query.FormListsQuery;
import com.misalia.app.swing.common.Application;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.app.uimodel.formgadgets.FormGadgets;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.render.NamesRenderer;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.client.command.CommandBus;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Browser's form selection: the action is offered while a form may be chosen and no task runs;
 * its dialog lists the form lists that the server sent (the list PLAN with its form SALES_PLAN) by their
 * names, with handles to open them, the arrow key opens a list, a double click on a list does not
 * close the dialog, and the form chosen is the dialog's choice.
 */
class FormSelectDialogTest {

    private final RecordRepository application = new AuthorityFile(UUID.randomUUID());
    private final LabeledValue<Document> main = new LabeledValue<>(new DocumentBytes(UUID.randomUUID()), Label.of("PLAN"),
            LocalizedString.parse("en;Plan"));
    private final LabeledValue<Content> margin = new LabeledValue<>(new FormBlob(UUID.randomUUID()), Label.of("SALES_PLAN"),
            LocalizedString.parse("en;Sales plan"));

    /** The form context as the Browser's edition model is one: its isBusy tells that a form may be chosen. */
    private static final class Edition extends PropertyOwner implements FormContext {
        boolean chosen;

        @Override
        public boolean isBusy() {
            return chosen;
        }

        @Override
        public RecordRepository getModule() {
            return null;
        }

        @Override
        public ServerUrlWindow getWindow() {
            return null;
        }

        @Override
        public ButtonAction openPanel(final Ref<EditionKey> form, final Runnable activator) {
            return null;
        }
    }

    @Test
    void selectionIsOfferedWhileAFormMayBeChosenAndNoTaskRuns() {
        final Edition edition = new Edition();
        final FormSelectAction action = new FormSelectAction(null, edition, null, edition, null, null);
        assertFalse(action.isEnabled(), "nothing chosen");
        edition.chosen = true;
        assertTrue(action.isEnabled());
        edition.setDisabled(true);
        assertFalse(action.isEnabled(), "a task runs");
    }

    @Test
    void formListsShowByTheirNamesAndTheFormChosenIsTheChoice() throws Exception {
        // the toolkit, as the program makes it ready before its first window
        Application.setName("Browser");
        final FormGadgets forms = new FormGadgets(new Server(), application, null);
        forms.loadData();
        SwingUtilities.invokeAndWait(() -> {
            final LocaleContext locale = new LocaleContext(Locale.ENGLISH);
            final FormSelectDialog dialog = new FormSelectDialog(null, forms, locale, new NamesRenderer(locale));
            dialog.shown = true;
            final JTree tree = find(dialog.getContentPane(), JTree.class);
            assertEquals(1, tree.getRowCount());
            assertEquals("Plan", ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                    tree.getPathForRow(0).getLastPathComponent(), false, false, false, 0, false)).getText());
            assertTrue(tree.getShowsRootHandles());

            // the arrow key opens the list
            tree.getActionMap().get("selectChild").actionPerformed(new ActionEvent(tree, ActionEvent.ACTION_PERFORMED, ""));
            assertEquals(2, tree.getRowCount());
            // a double click on the list chooses no form, and the dialog stays
            for (MouseEvent click : new MouseEvent[] {
                    new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)}) {
                tree.dispatchEvent(click);
            }
            assertTrue(dialog.isShown());

            tree.setSelectionRow(1);
            assertEquals(margin.getValue(), dialog.getSource().getValue());
            dialog.dispose();
        });
    }

    @Test
    void formIsChosenWhileAnotherListHoldsNoForms() throws Exception {
        Application.setName("Browser");
        final LabeledValue<Document> empty = new LabeledValue<>(new DocumentBytes(UUID.randomUUID()), Label.of("EMPTY"),
                LocalizedString.parse("en;Empty"));
        final FormGadgets forms = new FormGadgets(new Server(List.of(empty, main)), application, null);
        forms.loadData();
        SwingUtilities.invokeAndWait(() -> {
            final LocaleContext locale = new LocaleContext(Locale.ENGLISH);
            final FormSelectDialog dialog = new FormSelectDialog(null, forms, locale, new NamesRenderer(locale));
            final JTree tree = find(dialog.getContentPane(), JTree.class);
            tree.expandRow(0);
            tree.setSelectionRow(1);
            assertEquals(margin.getValue(), dialog.getSource().getValue());
            dialog.dispose();
        });
    }

    /**
     * Answers the form lists' request as the server fills it: the list PLAN with its form SALES_PLAN,
     * after the lists given without forms.
     */
    private final class Server implements CommandBus {
        private final List<LabeledValue<Document>> lists;

        Server() {
            this(List.of(main));
        }

        Server(final List<LabeledValue<Document>> lists) {
            this.lists = lists;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T execute(final T request) {
            return (T) new FormListsQuery(null, null) {
                private static final long serialVersionUID = 1L;

                @Override
                public List<LabeledValue<Document>> getFormLists() {
                    return lists;
                }

                @Override
                public SortedMap<Label, List<LabeledValue<Content>>> getFormListsByLabel() {
                    return new TreeMap<>(java.util.Map.of(Label.of("PLAN"), List.of(margin)));
                }
            };
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }
    }
}
