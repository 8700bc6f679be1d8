/*
 * Checks the two designer grids: CrossTabPanel over a DocumentSpecModel built from a parsed spec,
 * and ComboGridPanel over a DocumentModel proxy with a hand-built grid. Each grid has one row key
 * 1 and one column key 2, so each panel starts with one cell component. Each test builds its panel
 * on the event thread and counts its components. It then removes the row from the data underneath
 * the panel, calls paintComponent directly on a 1x1 image's graphics, and counts again. The
 * expected counts are 1 and then 0, so removing the row alone does not drop the cell; the paint
 * does.
 */
package com.misalia.app.swing.docdesign;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.structure.CellGrid;
import com.misalia.app.common.structure.GroupNode;
import com.misalia.app.common.structure.IndexNode;
import com.misalia.app.common.structure.SpecRef;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.basis.view.context.DefaultViewContext;

import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The cell grids of the designers: a cell whose row is removed leaves the grid when it is painted again. */
class GridCellButtonsTest {

    /**
     * This value-spec fragment is shared by the column and the row: an empty member tuple, not
     * protected, and reflect-calc off.
     */
    private static final String VALUE_SPEC = "<value-spec><source-member-tuple>{}</source-member-tuple><protected>false"
            + "</protected><reflect-calc>false</reflect-calc></value-spec>";

    @Test
    void aRemovedRowsCellLeavesTheFormDesignersGrid() throws Exception {
        // The column axis holds M1 with id 2 and the row axis holds SALES with id 1, which gives
        // one row-by-column cell.
        final DocumentSpec spec = DocumentSpecs.parse("<document-spec label=\"MARGIN\"><name>en;Margin</name>"
                + "<protected>false</protected><suppress-row-titles>false</suppress-row-titles><source-ledger-label>PL"
                + "</source-ledger-label><source-member-tuple>{}</source-member-tuple><report-format><page-size>A4</page-size>"
                + "<orientation>PORTRAIT</orientation><suppress-row-title-headings>false</suppress-row-title-headings>"
                + "<row-title-width>16</row-title-width><row-title-indent>8</row-title-indent><column-title-height>2"
                + "</column-title-height></report-format><flow-end-and-bal-net-writable>false</flow-end-and-bal-net-writable>"
                + "<parameter-specs></parameter-specs><column-axis-spec><axis-spec><column-row-spec id=\"2\" label=\"M1\""
                + " suppressed=\"false\" suppress-borders=\"false\"><name>en;Month 1</name><title></title>" + VALUE_SPEC
                + "</column-row-spec></axis-spec></column-axis-spec><row-axis-spec><axis-spec><column-row-spec id=\"1\""
                + " label=\"SALES\" suppressed=\"false\" suppress-borders=\"false\"><name>en;Sales</name><title></title>"
                + VALUE_SPEC + "</column-row-spec></axis-spec></row-axis-spec></document-spec>");
        // The model is built around the parsed spec. Every other argument is null or an empty
        // list.
        final DocumentSpecModel model = new DocumentSpecModel(null, List.of(), List.of(), List.of(), spec, null, null, null, null);
        final List<Integer> counts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // Each NodeTreePanel gets its own JFrame. The frames are never shown or disposed.
            final CrossTabPanel cells = new CrossTabPanel(model,
                    new NodeTreePanel(new JFrame(), model, DefaultViewContext.INSTANCE, NodeTreePanel.DEFAULT_OFF),
                    new NodeTreePanel(new JFrame(), model, DefaultViewContext.INSTANCE, NodeTreePanel.DEFAULT_ON));
            counts.add(cells.getComponentCount());
            // The row node is removed from the spec directly, not through the panel, so the panel
            // still holds its cell until the next paint.
            spec.getRowAxisSpec().getValueNodes().get(0).remove();
            // A 1x1 BufferedImage gives an off-screen Graphics, so the test does not need a shown
            // window or a repaint request.
            cells.paintComponent(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
            counts.add(cells.getComponentCount());
        });
        assertEquals(List.of(1, 0), counts);
    }

    @Test
    void aRemovedRowsCellLeavesTheDesignEditorsGrid() throws Exception {
        // The list is mutable, and tree(rows) wraps this same list, so clearing it later empties
        // the row tree that the grid returns.
        final List<IndexNode> rows = new ArrayList<>(List.of(node(1)));
        final CellGrid grid = new CellGrid() {
            public List<SpecRef> getCells() {
                // The single cell's keys, 1 and 2, match the row node's and the column node's
                // keys.
                return List.of(new SpecRef(1, 2));
            }

            public GroupNode getRowTree() {
                return tree(rows);
            }

            public GroupNode getColumnTree() {
                return tree(List.of(node(2)));
            }
        };
        // The proxy returns the grid from getGrid, Boolean.FALSE from any method returning
        // boolean, and null from everything else.
        final DocumentModel model = (DocumentModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DocumentModel.class}, (proxy, method, args) -> "getGrid".equals(method.getName()) ? grid
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        final List<Integer> counts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final ComboGridPanel cells = new ComboGridPanel(model,
                    new NodeTreePanel(new JFrame(), model, String::valueOf, NodeTreePanel.DEFAULT_OFF),
                    new NodeTreePanel(new JFrame(), model, String::valueOf, NodeTreePanel.DEFAULT_ON));
            counts.add(cells.getComponentCount());
            // After clear, the row tree lists no index nodes and findIndexNode(1) returns null.
            rows.clear();
            cells.paintComponent(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
            counts.add(cells.getComponentCount());
        });
        assertEquals(List.of(1, 0), counts);
    }

    /**
     * The position is key minus one: node(1) has position 0 and node(2) has position 1.
     */
    private static IndexNode node(final int key) {
        return new IndexNode() {
            public Object getKey() {
                return key;
            }

            public int getPosition() {
                return key - 1;
            }
        };
    }

    /**
     * The list is wrapped as given, not copied. findIndexNode scans it for a key equal to the
     * argument: for example, the boxed Integer 1 matches node(1). It returns null when no key
     * matches.
     */
    private static GroupNode tree(final List<IndexNode> nodes) {
        return new GroupNode() {
            public List<IndexNode> getIndexNodes() {
                return nodes;
            }

            public IndexNode findIndexNode(final Object key) {
                return nodes.stream().filter(node -> node.getKey().equals(key)).findFirst().orElse(null);
            }
        };
    }
}
