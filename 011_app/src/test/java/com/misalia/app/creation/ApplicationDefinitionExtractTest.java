package com.misalia.app.creation;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.dimension.DimensionDefinition;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Node;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.List;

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
        assertTrue(definition.startsWith("<node type=\"APPLICATION\" label=\"EXTRACTED\">"));
    }

    @Test
    void applicationFromExtractedDefinitionHoldsWhatTheOriginalHolds() throws Exception {
        final ApplicationId id = createApplication("ORIGINAL");
        post(new CreateLedgerDefinitionCommand(id, Label.of("PL"), LocalizedString.parse("en;PL"), null));
        createMonthlyProcess(id);
        final String definition = post(new ExtractApplicationDefinition(id)).getDefinition();

        final ApplicationId copy = post(new CreateApplication(Label.of("COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), null, Document.parse(definition)))
                .getResult().applicationId;
        final Node root = Document.parse(post(new ExtractApplicationDefinition(copy)).getDefinition()).getRoot();

        final List<DimensionMember> periods = members(root, "#PERIOD");
        assertEquals(19, periods.size());
        for (DimensionMember period : periods) {
            assertEquals(MemberType.RESERVED, period.getMemberType(), period.label().toString());
        }
        assertEquals(MemberType.UDEF, members(root, "DEPT").get(0).getMemberType());
        assertNotNull(child(root, "LEDGERS", "LEDGER", "PL"));
        assertNotNull(child(root, "FORM_LISTS", "FORM_LIST", "MAIN"));
        assertEquals(Label.of("HQ"), child(root, "SUBMISSION_ROUTES", "SUBMISSION_ROUTE", "UP")
                .getChildOfType(Label.of("ROUTE_PARTICIPANTS")).getChildOfType(Label.of("ROUTE_PARTICIPANT")).label());
        assertEquals(Label.of("REPORT"), child(root, "PROCCESS_DEFS", "PROCCESS_DEF", "MONTHLY")
                .getChildOfType(Label.of("PACKAGE_DEFS")).getChildOfType(Label.of("PACKAGE_DEF")).label());
    }

    private static List<DimensionMember> members(final Node root, final String dimension) {
        return DimensionDefinition.parse(child(root, "DIMENSIONS", "DIMENSION", dimension).getText()).getContent()
                .getMemberStructs();
    }

    private static Node child(final Node root, final String section, final String type, final String label) {
        return root.getChildOfType(Label.of(section)).getChildrenOfType(Label.of(type)).stream()
                .filter(node -> Label.of(label).equals(node.label())).findFirst().orElse(null);
    }
}
