package com.misalia.app.ops.tree.query;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.dimension.DimensionImporter;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.EditableTree;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.app.common.model.tree.NodeContainer;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeEditorState;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

/**
 * The Manager's dimension editor: the design tree lists the custom dimensions apart from the item
 * tables, a dimension loads into an editable member tree whose checks the editor reports, and a
 * member comes below another once; members read in the form of the editor's member export come
 * in as a tree.
 */
class DimensionEditorCommandsTest {

    /** A member as the editor's new-member actions add it: user-defined, with the label given. */
    private static EditableNode newMember(final EditableTree tree, final EditableNode parent, final int index,
            final String label) {
        final EditableNode node = tree.createNode(parent, index);
        node.setNodeType(MemberType.UDEF);
        ((MemberNode) node).getMember().setLabel(Label.of(label));
        return node;
    }

    @Test
    void aCustomDimensionLoadsIntoAnEditableMemberTree() throws Exception {
        final ApplicationId id = createApplication("TREES");
        post(new CreateDimensionDefinitionCommand(id, Label.of("REGION"), LocalizedString.parse("en;Region"), null, null));
        final TreeDocument document = () -> id;

        final TreeDocumentQuery list = post(new TreeDocumentQuery(document));
        final TreeItem region = list.getRootItems().stream()
                .filter(item -> "REGION".equals(item.getName())).findFirst().orElse(null);
        assertNotNull(region);
        assertTrue(list.getRootItems().stream().noneMatch(list.getPrimaryItems()::contains));

        final TreeEditorState state = post(new LoadEditorStateQuery(document, region)).getResult();
        assertEquals(Label.of("REGION"), state.getDimension().label());
        final EditableTree tree = state.getTree();
        final EditableNode east = newMember(tree, null, 0, "EAST");
        final EditableNode tokyo = newMember(tree, east, 0, "TOKYO");

        final TreeModel model = tree.getTreeModel();
        assertEquals(east, model.getChild(model.getRoot(), 0));
        assertEquals(tokyo, model.getChild(east, 0));
        assertEquals(1, state.getDimension().getRootMembers().size());

        // the editor's item reports what the dimension's checks find: a template member below a
        // user-defined one (008)
        assertTrue(state.getErrors().isEmpty());
        final EditableNode osaka = newMember(tree, east, 1, "OSAKA");
        osaka.setNodeType(MemberType.TEMPLATE);
        assertEquals("008", ((Message) state.getErrors().get(0)).getCode());

        // a member may move from below another to the roots, but not come below a member twice (012)
        assertNull(((NodeContainer) model.getRoot()).validateMove(tokyo, (NodeContainer) east));
        assertEquals("012", ((Message) ((NodeContainer) east).validateMove(tokyo, null)).getCode());
    }

    @Test
    void membersInTheExportFormImportAsATree() throws Exception {
        final ApplicationId id = createApplication("IMPORTS");
        post(new CreateDimensionDefinitionCommand(id, Label.of("AREA"), LocalizedString.parse("en;Area"), null, null));
        final TreeDocument document = () -> id;
        final TreeItem area = post(new TreeDocumentQuery(document)).getRootItems().stream()
                .filter(item -> "AREA".equals(item.getName())).findFirst().orElse(null);
        final TreeEditorState state = post(new LoadEditorStateQuery(document, area)).getResult();

        // a header, then each member with its names, its parent and whether it is a root
        final List<Message> messages = new ArrayList<Message>();
        new CsvReaderPrinter(new DimensionImporter(state.getDimension(), List.of(Locale.ENGLISH), false,
                messages::add)).print(new StringReader("ADD_OR_UPDATE_MEMBER,HDR,LABEL,NAME:en,PARENT,IS_ROOT\n"
                        + "ADD_OR_UPDATE_MEMBER,DTL,\"EAST\",\"East\",,TRUE\n"
                        + "ADD_OR_UPDATE_MEMBER,DTL,\"TOKYO\",\"Tokyo\",\"EAST\",FALSE\n"));

        final List<DimensionMember> roots = state.getDimension().getRootMembers();
        assertEquals(1, roots.size());
        assertEquals(Label.of("EAST"), roots.get(0).label());
        final DimensionMember tokyo = roots.get(0).getChildren().get(0);
        assertEquals(Label.of("TOKYO"), tokyo.label());
        assertEquals("Tokyo", tokyo.getName().getExactText(Locale.ENGLISH));
        assertEquals(MemberType.UDEF, tokyo.getMemberType());
    }
}
