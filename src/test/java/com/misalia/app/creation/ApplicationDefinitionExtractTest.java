/*
 * Checks the application definition extract against a server reached through ExecuteChannel. The
 * definition's root node names the application. An application created from the extracted text is
 * extracted again, and that definition must hold the ledger, scenario, form list, form and
 * accounts added to the original. It must also hold period and DEPT members, the MAIN form list, a
 * submission route and a process definition that the test checks but does not add itself.
 */
package com.misalia.app.creation;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.DimensionDefinition;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveDimensionDefinition;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.csvexport.UpdateScenarioTableCommand;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.UpdateFormListTask;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Node;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The manager's definition export: the server extracts the application's definition as text, and
 * File > New Application makes an application from that text.
 */
class ApplicationDefinitionExtractTest {

    @Test
    void definitionNamesTheApplication() throws Exception {
        final ApplicationId id = createApplication("EXTRACTED");
        final String definition = post(new ExtractApplicationDefinition(id)).getDefinition();
        // The root's opening tag is checked as a text prefix, so attribute order and quoting must
        // match exactly.
        assertTrue(definition.startsWith("<node type=\"APPLICATION\" label=\"EXTRACTED\">"));
    }

    @Test
    void applicationFromExtractedDefinitionHoldsWhatTheOriginalHolds() throws Exception {
        final ApplicationId id = createApplication("ORIGINAL");
        // Adds ledger PL to the original.
        post(new CreateLedgerDefinitionCommand(id, Label.of("PL"), LocalizedString.parse("en;PL"), null));
        // The scenario table is fetched first, then one row is added and the table sent back, so
        // the update carries the table as the server gave it.
        final ScenarioTable scenarios = post(new RetrieveScenarioTable(id)).getScenarioTable();
        final ScenarioRowData actual = new ScenarioRowData();
        actual.setLabel(Label.of("ACTUAL"));
        actual.setName(LocalizedString.parse("en;Actual"));
        actual.setLeafPeriodUnit(Label.of("Q"));
        actual.setAssuredView(Label.of("P"));
        // The scenario names itself as its previous-year scenario.
        actual.setPreviousYearScenario(actual);
        scenarios.getRows().add(actual);
        post(new UpdateScenarioTableCommand(scenarios, false));
        // Creates form list ENTRY and takes its document so a form can be added and saved.
        final DocumentInfo entry = post(new CreateFormList(id, Label.of("ENTRY"), LocalizedString.parse("en;Entry")))
                .getFormList().getDocumentInfo();
        final FormItemBuilder volume = entry.getForms().addNew();
        volume.setLabel(Label.of("VOLUME"));
        volume.setName(LocalizedString.parse("en;Volume"));
        post(new UpdateFormListTask(entry, true));
        createMonthlyProcess(id);
        // Finds the #ACCOUNT dimension's id in the list of all dimensions, then fetches its
        // definition and version; get() throws if no such dimension exists.
        final DimensionChangeDto accounts = (DimensionChangeDto) post(new RetrieveDimensionDefinition(id,
                (DimensionId) post(new RetrieveDimensionDefinitionList(id)).getAllDimensions().stream()
                        .filter(dimension -> Label.of("#ACCOUNT").equals(dimension.label())).findFirst().get().getValue(), null))
                .getDimensionDefinition();
        // Parses the stored definition into a model whose members can be added and edited.
        final Dimension2 chart = CompressedDimensionModel.parseDocument(accounts.getDefinition());
        for (String[] account : new String[][] {{"SALES", "CR"}, {"COST", "DR"}}) {
            // Each new member goes at the current count of root members, so SALES is followed by
            // COST, the order asserted later.
            final DimensionMember member = chart.copyMember(null, chart.getRootMembers().size());
            member.setLabel(Label.of(account[0]));
            // Both accounts are active leaf flow members of type UDEF; only the debit or credit
            // side differs, CR for SALES and DR for COST.
            member.setSubstitutions(Map.of(Label.of("#DATA_TYPE"), Label.of("FLOW"), Label.of("#DRCR"), Label.of(account[1]),
                    Label.of("#ACTIVE"), Label.of("TRUE"), Label.of("#LEAF"), Label.of("TRUE"), Label.of("#MEMBER_TYPE"), Label.of("UDEF")));
        }
        // The update sends the version read above together with the edited chart's XML.
        post(new UpdateDimensionDefinition(new DimensionChangeDto(id, accounts.getDimensionId(), accounts.getVersion(),
                chart.newXmlWriter()), false));
        // The original's full definition, which is the source the copy is built from.
        final String definition = post(new ExtractApplicationDefinition(id)).getDefinition();

        final ApplicationId copy = post(new CreateApplication(Label.of("COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), null, Document.parse(definition)))
                .getResult().applicationId;
        // The copy is extracted and parsed again, so the assertions check what the copy holds
        // rather than the text it was made from.
        final Node root = Document.parse(post(new ExtractApplicationDefinition(copy)).getDefinition()).getRoot();

        final Node scenario = child(root, "SCENARIO_TABLE", "SCENARIO", "ACTUAL");
        assertEquals("Q", scenario.getChildOfType(Label.of("LEAF_PERIOD_UNIT")).getText());
        assertEquals("P", scenario.getChildOfType(Label.of("ASSURED_VIEW")).getText());
        final List<DimensionMember> periods = members(root, "#PERIOD");
        // The copy has 19 period members, each reserved.
        assertEquals(19, periods.size());
        for (DimensionMember period : periods) {
            assertEquals(MemberType.RESERVED, period.getMemberType(), period.label().toString());
        }
        assertEquals(MemberType.UDEF, members(root, "DEPT").get(0).getMemberType());
        final List<DimensionMember> chartOfAccounts = members(root, "#ACCOUNT");
        assertEquals(List.of("SALES", "COST"), chartOfAccounts.stream().map(member -> member.label().toString()).toList());
        // SALES was given CR, so it reads back as a credit account.
        assertTrue(DimensionUtil.isCredit(chartOfAccounts.get(0)));
        assertEquals(MemberType.UDEF, chartOfAccounts.get(1).getMemberType());
        assertNotNull(child(root, "LEDGERS", "LEDGER", "PL"));
        assertNotNull(child(root, "FORM_LISTS", "FORM_LIST", "MAIN"));
        final Node form = child(root, "FORM_LISTS", "FORM_LIST", "ENTRY").getChildOfType(Label.of("FORMS"))
                .getChildOfType(Label.of("FORM"));
        assertEquals(Label.of("VOLUME"), form.label());
        // The name reads back with its text quoted after the language code.
        assertEquals("en;\"Volume\"", form.getChildOfType(Label.of("NAME")).getText());
        // The route UP names HQ as its first participant, and the MONTHLY process definition names
        // REPORT as its first package.
        assertEquals(Label.of("HQ"), child(root, "SUBMISSION_ROUTES", "SUBMISSION_ROUTE", "UP")
                .getChildOfType(Label.of("ROUTE_PARTICIPANTS")).getChildOfType(Label.of("ROUTE_PARTICIPANT")).label());
        assertEquals(Label.of("REPORT"), child(root, "PROCCESS_DEFS", "PROCCESS_DEF", "MONTHLY")
                .getChildOfType(Label.of("PACKAGE_DEFS")).getChildOfType(Label.of("PACKAGE_DEF")).label());
    }

    /**
     * Parses the text of the named dimension's node and returns its members in stored order.
     */
    private static List<DimensionMember> members(final Node root, final String dimension) {
        return DimensionDefinition.parse(child(root, "DIMENSIONS", "DIMENSION", dimension).getText()).getContent()
                .getMemberStructs();
    }

    /**
     * Finds the node of the given type and label under a section of the root; returns null when
     * none matches, so callers that assert non-null detect a missing node.
     */
    private static Node child(final Node root, final String section, final String type, final String label) {
        return root.getChildOfType(Label.of(section)).getChildrenOfType(Label.of(type)).stream()
                .filter(node -> Label.of(label).equals(node.label())).findFirst().orElse(null);
    }
}
