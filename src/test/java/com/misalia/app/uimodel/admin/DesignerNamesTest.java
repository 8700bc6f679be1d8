/*
 * Checks that the designer's table and list models hold item references that the name resolver
 * shows by their English names. Each test creates an application through the execute channel,
 * opens it in a Manager presenter from ProcessPagesEditorsTest, and reads cell or list values. It
 * then passes each value through the shared English resolver and compares the resulting text.
 */
package com.misalia.app.uimodel.admin;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static com.misalia.app.uimodel.admin.ProcessPagesEditorsTest.find;
import static com.misalia.app.uimodel.admin.ProcessPagesEditorsTest.openManager;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.mlgadgets.NewItem;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateAccessPermissionTypeCommand;
import com.misalia.app.domain.entity.design.FormListDef;
import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.service.command.form.LoadFormAccessCommand;
import com.misalia.app.service.command.form.UpdateFormAccessCommand;
import com.misalia.app.uimodel.designform.FormDetailPanel;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.resource.display.NameResolver;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The designer's pages show the items of their tables and boxes by name in the names display, as
 * the Manager's pages render them, where their object text stood.
 */
class DesignerNamesTest {

    /**
     * The one English locale context, used both by the resolver and by the simple spec model built
     * in the second test.
     */
    private static final LocaleContext ENGLISH = new LocaleContext(Locale.ENGLISH);

    /**
     * Every assertion compares this resolver's output for a model value, so the expected strings
     * are the English texts.
     */
    private static final NameResolver DISPLAY = new NameResolver(ENGLISH);

    /** Design > Form List Permission Table: a stored row shows its form list and access permission type. */
    @Test
    void thePermissionTableShowsItsRowsByName() throws Exception {
        // The monthly process gives the application the form list labelled MAIN, which the
        // permission row refers to.
        final ApplicationId id = createApplication("PERMITTED");
        createMonthlyProcess(id);
        // The access type READER gets the English text "Reader", which the second column must
        // show.
        post(new CreateAccessPermissionTypeCommand(id, Label.of("READER"), LocalizedString.parse("en;Reader")));
        final FormAccessSnapshot table = post(new LoadFormAccessCommand(id)).getResult();
        // The snapshot is cast to PermissionStore to reach its entry list; addNew appends the row
        // that becomes row 0.
        final FormAccessEntry row = ((PermissionStore) table).getEntries().addNew();
        row.setForm(named(table.getForms(), "MAIN"));
        row.setAccessType(named(table.getAccessTypes(), "READER"));
        table.setAllowed(true);
        // The edited snapshot is stored, so the presenter loads the row back from the application
        // rather than from this object.
        post(new UpdateFormAccessCommand(table, true));
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("PERMITTED"), null, 0, false, false, null));

        // Column 0 holds the row's form list and column 1 its access type, both as values the
        // resolver turns into names.
        final DataSource<?> rows = model.getPermissionModel().getFormListView();
        assertEquals("Main", DISPLAY.resolve(rows.getValueAt(0, 0)));
        assertEquals("Reader", DISPLAY.resolve(rows.getValueAt(0, 1)));
    }

    /** A form list's Design Form... on a simple form: the source ledger box and the Dimension column. */
    @Test
    void theSimpleDesignerShowsTheLedgerAndItsDimensionsByName() throws Exception {
        final ApplicationId id = createApplication("SIMPLE");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = openManager();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("SIMPLE"), null, 0, false, false, null));
        // Creates the ledger PL, whose English name "Profit and loss" the dimension list must
        // show.
        model.getLedgerTree().create(new NewItem(Label.of("PL"), LocalizedString.parse("en;Profit and loss"), null));
        final FormDetailPanel forms = model.formLists().getModel((FormListDef) find(model.getFormListTree(), "MAIN"));
        // The sort is reset before row 0 is written and selected, so the index names the same row
        // throughout.
        forms.getFormTable().resetSort();
        forms.getFormTable().setValueAt("QUICK", 0, 0);
        forms.getFormTable().select(0);

        // The simple spec model is built for the form selected in row 0.
        final DocumentSpecModel2 spec = forms.createSimpleSpecModel(ENGLISH);
        final SingleSelectionListModel<?> ledgers = spec.getDimensionList().getListModel();
        assertEquals("Profit and loss", DISPLAY.resolve(ledgers.getElementAt(0)));
        // Selecting the ledger fills the member table, whose first cell must resolve to "Account".
        ledgers.setSelectedIndex(0);
        assertEquals("Account", DISPLAY.resolve(spec.getMemberTableModel().getValueAt(0, 0)));
    }

    /**
     * Casts each element to ItemRef, dereferences it and compares its label with the given one.
     * The first match is returned, and get() throws NoSuchElementException when none matches,
     * which fails the test.
     */
    private static ItemRef<?> named(final List<?> references, final String label) {
        return references.stream().map(reference -> (ItemRef<?>) reference)
                .filter(reference -> Label.of(label).equals(((Labeled) reference.get()).label()))
                .findFirst().get();
    }
}
