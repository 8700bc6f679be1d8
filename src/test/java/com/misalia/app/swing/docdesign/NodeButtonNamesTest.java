/*
 * Parses a document spec whose row axis holds one node, SALES with id 1 and the name "en;Sales",
 * and whose column axis is empty. It then checks the text that NumberedNodeLabel computes for that
 * node with an English NameResolver.
 */
package com.misalia.app.swing.docdesign;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.resource.display.NameResolver;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The full form designer's node buttons: a column or row shows its number and its name. */
class NodeButtonNamesTest {

    @Test
    void aRowsButtonShowsItsName() {
        // The row axis holds only SALES, so get(0) is that node.
        final EditableColumnRowSpec sales = DocumentSpecs.parse("<document-spec label=\"MARGIN\"><name>en;Margin</name>"
                + "<protected>false</protected><suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL"
                + "</source-ledger-label><source-member-tuple>{}</source-member-tuple><report-format><page-size>A4</page-size>"
                + "<orientation>PORTRAIT</orientation><suppress-row-title-headings>false</suppress-row-title-headings>"
                + "<row-title-width>16</row-title-width><row-title-indent>8</row-title-indent><column-title-height>2"
                + "</column-title-height></report-format><flow-end-and-bal-net-writable>false</flow-end-and-bal-net-writable>"
                + "<parameter-specs></parameter-specs><column-axis-spec><axis-spec></axis-spec></column-axis-spec><row-axis-spec>"
                + "<axis-spec><column-row-spec id=\"1\" label=\"SALES\" suppressed=\"false\" suppress-borders=\"false\"><name>en;Sales"
                + "</name><title></title><value-spec><source-member-tuple>{#ACCOUNT=SALES}</source-member-tuple><protected>false"
                + "</protected><reflect-calc>false</reflect-calc></value-spec></column-row-spec></axis-spec></row-axis-spec>"
                + "</document-spec>").getRowAxisSpec().getValueNodes().get(0);

        // "Sales" is the English entry of the name "en;Sales". The node's id is 1 and it is also
        // the first node on its axis, so this expected text does not tell which of the two gives
        // the "(1)".
        assertEquals("(1) Sales", new NumberedNodeLabel(new NameResolver(new LocaleContext(Locale.ENGLISH)), sales).computeValue());
    }
}
