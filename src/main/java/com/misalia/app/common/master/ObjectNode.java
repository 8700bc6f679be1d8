/*
 * Holds one node of a change tree: a typed object with an action type, changed attributes and
 * nested child nodes, plus field and item templates shared by the whole tree. Trees are built
 * either by parsing XML through a SAX handler chain or by diffNodes, which walks two object
 * graphs, pairs children by key, creates a child node for each removed, inserted or edited child
 * and hands each pair to a ChangeRecorder. The pool factories refuse to create elements until the
 * action type is set. prune then drops unchanged attributes and empty update nodes, and writeXml
 * emits the shared templates once, at the root.
 */
package com.misalia.app.common.master;

import com.misalia.basis.error.DimensionException;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ObjectNode {

    /**
     * Display label, in English and Japanese, for the CHILD_SEQUENCE attribute that diffNodes
     * records when child order differs.
     */
    private static final LocalizedString childSequenceLabel = LocalizedString.of(new String[][] {
        { "en", "Child Sequence" },
        { "ja", "子要素の並び順" }, });

    /**
     * Returns the first node in the pool whose type equals objType, or appends a new one with that
     * type and name; when a match already exists, typeName is not applied, so the earlier name
     * stays.
     */
    public static ObjectNode obtain(Pool<ObjectNode> store, String objType, LocalizedString typeName)
    {
        ObjectNode node = findByType(store, objType);
        if (node != null)
            return node;

        node = store.addNew();
        node.setType(objType);
        node.setTypeName(typeName);

        return node;
    }

    private static ObjectNode findByType(List<ObjectNode> list, String type)
    {
        for (ObjectNode n : list)
            if (ObjectUtil.equal(n.getType(), type))
                return n;

        return null;
    }

    /**
     * Returns null for null input; otherwise the SAX reader feeds ContentSink, which passes events
     * to ObjectHandler, and the document the handler built is returned. Any failure is printed and
     * rethrown as a DimensionException carrying the cause's message.
     */
    public static ObjectNode parse(String xml)
    {
        if (xml == null)
            return null;

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);

            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();

            // external entities and DTDs resolve to empty input
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });

            // The handler is built from the sink and then attached back to it, so both must exist
            // before parsing starts.
            ContentSink sink = new ContentSink();
            reader.setContentHandler(sink);
            ObjectHandler handler = new ObjectHandler(sink);
            sink.setHandler(handler);

            InputSource is = new InputSource(new StringReader(xml));
            reader.parse(is);
            return handler.getDocument();
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new DimensionException(ResourceHolder.logger.format("001", new Object[] { e.getMessage() }));
        }
    }

    /**
     * Null only for the root, which writeXml uses to decide which node writes the shared
     * templates.
     */
    private final ObjectNode parent;
    /**
     * Templates keyed by id; children receive the root's map instances, so an addField or addItem
     * on any node is visible across the whole tree.
     */
    final IntKeyedHashMap<ObjectTemplate> fields;
    final IntKeyedHashMap<AttributeTemplate> items;

    private String type;
    private LocalizedString typeName;
    /**
     * -1 means no referenced template: getReferenced returns null and writeXml omits the ref
     * attribute.
     */
    private int ref = -1;
    /**
     * Stored as text; setLabel and setLabelKind write the same field, and getLabelKind parses
     * whatever text is there.
     */
    private String label;
    /**
     * Package-visible so the factories can check it before creating properties or children.
     */
    Operation actionType;

    /**
     * Each pool is built with a factory tied to this node, and those factories throw while
     * actionType is null.
     */
    private final Pool<Attribute> properties = new OwnerRef<Attribute>(new PropertyFactory(this));
    private final Pool<ObjectNode> children = new OwnerRef<ObjectNode>(new ObjectNodeFactory(this));

    public ObjectNode()
    {
        this.parent = null;
        this.fields = new IntKeyedHashMap<ObjectTemplate>();
        this.items = new IntKeyedHashMap<AttributeTemplate>();
    }

    ObjectNode(ObjectNode parent)
    {
        this.parent = parent;
        this.fields = parent.fields;
        this.items = parent.items;
    }

    public ObjectTemplate getReferenced()
    {
        if (ref < 0)
            return null;
        return fields.get(ref);
    }

    public String getType()
    {
        return type;
    }

    public void setType(String objectType)
    {
        this.type = objectType;
    }

    public LocalizedString getTypeName()
    {
        return typeName;
    }

    public void setTypeName(LocalizedString typeName)
    {
        this.typeName = typeName;
    }

    public int getRef()
    {
        return ref;
    }

    public void setRef(int ref)
    {
        this.ref = ref;
    }

    public Label getLabelKind()
    {
        return Label.parse(label);
    }

    public void setLabelKind(Label labelType)
    {
        this.label = TextUtil.toText(labelType);
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public Operation getActionType()
    {
        return actionType;
    }

    /**
     * Allows the first assignment and repeats of the same value; any other change, including back
     * to null, throws.
     */
    public void setActionType(Operation actionType)
    {
        if (this.actionType != null && actionType != this.actionType)
            throw new IllegalStateException("Action type can not be changed after once set."
                    + " current=" + this.actionType + ", new=" + actionType);
        this.actionType = actionType;
    }

    public Pool<Attribute> getProperties()
    {
        return properties;
    }

    public Pool<ObjectNode> getChildren()
    {
        return children;
    }

    public void addField(ObjectTemplate field)
    {
        fields.put(field.getId(), field);
    }

    public void addItem(AttributeTemplate item)
    {
        items.put(item.getId(), item);
    }

    public String toXml()
    {
        StringBuilder s = new StringBuilder();
        writeXml(s);
        return s.toString();
    }

    /**
     * Works only on UPDATE nodes: unchanged attributes go first, then each child is pruned
     * depth-first and dropped if it is an UPDATE node left with no properties and no children. For
     * example, an UPDATE child whose only attribute is unchanged becomes empty and is removed,
     * while a child with another action type is neither pruned inside nor removed.
     */
    public void prune()
    {
        if (actionType != Operation.UPDATE)
            return;

        pruneProperties();

        // Removals are collected first so the pool is not modified while it is being iterated.
        List<ObjectNode> removals = new ArrayList<ObjectNode>();
        for (ObjectNode child : children) {
            child.prune();
            if (child.getActionType() == Operation.UPDATE && child.isEmptyNode())
                removals.add(child);
        }

        children.removeAll(removals);
    }

    private boolean isEmptyNode()
    {
        return properties.isEmpty() && children.isEmpty();
    }

    /**
     * Same test prune applies to children, so callers can check a node itself after pruning.
     */
    public boolean isRedundant()
    {
        return getActionType() == Operation.UPDATE && isEmptyNode();
    }

    /**
     * Drops attributes reporting isUnchanged, regardless of this node's action type.
     */
    public void pruneProperties()
    {
        List<Attribute> removals = new ArrayList<Attribute>();
        for (Attribute a : properties)
            if (a.isUnchanged())
                removals.add(a);

        properties.removeAll(removals);
    }

    /**
     * Writes the open tag with its attributes, then the shared templates at the root only, then
     * properties and child nodes in pool order. An IOException from the Appendable is rethrown
     * unchecked.
     */
    public void writeXml(Appendable out)
    {
        try {
            out.append("<object");
            XmlWriter.writeAttribute(out, "type", type);
            XmlWriter.writeAttribute(out, "type-name", typeName);
            if (ref >= 0)
                XmlWriter.writeAttribute(out, "ref", ref);
            XmlWriter.writeAttribute(out, "label", label);
            XmlWriter.writeAttribute(out, "action-type", actionType);
            out.append(">");

            // the shared templates are written by the root node only
            if (parent == null) {
                fields.visit(new FieldWriter(this, out));
                items.visit(new ItemWriter(this, out));
            }

            for (Attribute p : properties)
                p.writeXml(out);
            for (ObjectNode n : children)
                n.writeXml(out);
            out.append("</object>");
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks depth-first: onEnter, each property with its index counted from 0, every child's
     * subtree, then onLeave.
     */
    void accept(LogListener logListener)
    {
        logListener.onEnter(this);

        int i = 0;
        for (Attribute a : properties)
            logListener.onChildAdded(i++, a);

        for (ObjectNode child : children)
            child.accept(logListener);

        logListener.onLeave(this);
    }

    /**
     * Diffs two flat lists without recording child order and without display text.
     */
    public static <T> void diffChildren(
            ObjectNode modOnRel, List<T> left, List<T> right,
            Translator<T, Object> childKey, ChangeRecorder<T> changeListener)
    {
        diffChildren(modOnRel, left, right, childKey, changeListener, false, null);
    }

    /**
     * Each list acts as the root object whose children are its elements, through
     * DefaultChildProvider; the root pair itself is not reported.
     */
    @SuppressWarnings("unchecked")
    public static <T> void diffChildren(
            ObjectNode modOnRel, List<T> left, List<T> right,
            Translator<T, Object> childKey, ChangeRecorder<T> changeListener,
            boolean sequence, Translator<T, Object> childDisplay)
    {
        ChildResolver<T> resolver = new DefaultChildProvider();
        diffNodes(modOnRel, (T) left, (T) right, resolver, childKey, changeListener, sequence, childDisplay, false);
    }

    /**
     * Reports this pair first when includeItself is set, then matches children by key. A left
     * child whose key is absent on the right gets a new child node diffed with right null; each
     * right child gets a new node paired with the first left child of equal key, or with null. For
     * example, left keys [a, b] and right [b, c] give nodes a to null, b to b and null to c, in
     * that order.
     */
    public static <T> void diffNodes(
            ObjectNode modOnRel, T left, T right,
            ChildResolver<T> resolver,
            Translator<T, Object> childKey,
            ChangeRecorder<T> changeListener,
            boolean sequence, Translator<T, Object> childDisplay,
            boolean includeItself)
    {
        if (includeItself)
            reportChange(modOnRel, left, right, changeListener);

        // A null side counts as having no children, which is how removed and inserted subtrees
        // recurse down one side only.
        List<T> emptyList = Collections.emptyList();
        List<T> leftChildren = left == null ? emptyList : resolver.getChildrenOf(left);
        List<T> rightChildren = right == null ? emptyList : resolver.getChildrenOf(right);

        List<Object> leftKeys = MapUtil.translateAll(leftChildren, childKey);
        List<Object> rightKeys = MapUtil.translateAll(rightChildren, childKey);

        // Records order only when both sides have children and the key lists differ; for example
        // [a, b] against [b, a] stores the left display list as the previous value and the right
        // one as the new value. Differing key sets also trigger it, not just reordering.
        if (sequence && leftKeys.size() > 0 && rightKeys.size() > 0 && !rightKeys.equals(leftKeys)) {
            Attribute attr = Attribute.obtainByLabel(modOnRel.getProperties(), "CHILD_SEQUENCE", childSequenceLabel);
            attr.setType(AttributeKind.LIST);
            String leftStr = TextUtil.toText(MapUtil.translateAll(leftChildren, childDisplay));
            String rightStr = TextUtil.toText(MapUtil.translateAll(rightChildren, childDisplay));
            attr.setPreValue(leftStr);
            attr.setValue(rightStr);
        }

        // find and process children removed
        for (T lc : leftChildren) {
            if (rightKeys.contains(childKey.translate(lc)))
                continue;

            ObjectNode removed = modOnRel.getChildren().addNew();
            diffNodes(removed, lc, null, resolver, childKey, changeListener, sequence, childDisplay, true);
        }

        // find and process children inserted or edited
        for (T rc : rightChildren) {
            // indexOf takes the first match, so with duplicate keys on the left every equal right
            // child pairs with the same left child.
            int index = leftKeys.indexOf(childKey.translate(rc));
            if (index < 0) {
                ObjectNode inserted = modOnRel.getChildren().addNew();
                diffNodes(inserted, null, rc, resolver, childKey, changeListener, sequence, childDisplay, true);
            }
            else {
                T lc = leftChildren.get(index);
                ObjectNode edited = modOnRel.getChildren().addNew();
                diffNodes(edited, lc, rc, resolver, childKey, changeListener, sequence, childDisplay, true);
            }
        }
    }

    public static <T> void reportChange(
            ObjectNode modOnRel, T left, T right, ChangeRecorder<T> changeListener)
    {
        changeListener.recordChange(modOnRel, left, right);
    }


}
