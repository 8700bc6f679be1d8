/*
 * Keeps a dimension as gzip-compressed XML bytes together with a DimensionStructure parsed from
 * them, and most query methods simply delegate to that structure. The factories accept XML text, a
 * Reader, or a gzip stream. Each constructor first fills the compressed bytes and then calls
 * initFrom with a parsed document, which builds the structure, a label-to-rule map, a descriptor
 * list and members grouped by summary type. Equality and hashing look only at the compressed
 * bytes. Java serialization writes just those bytes, and readObject decompresses and reparses them
 * to rebuild every transient field.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.DimensionLookup;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.struct.DimensionStructure;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.io.Serializer;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class CompressedDimensionModel
        implements com.misalia.app.common.dimension.model.Dimension2, Serializable {

    // gzip-compressed XML text of the dimension
    private transient byte[] compressed;
    /**
     * Built by initFrom from a parsed document; transient, so readObject must rebuild it after
     * deserialization.
     */
    private transient DimensionStructure structure;

    /**
     * Returns null for null input instead of throwing. The text is compressed exactly as given, so
     * the stored bytes keep the caller's formatting, unlike fromReader.
     */
    public static CompressedDimensionModel fromString(String source) {
        if (null == source) {
            return null;
        } else {
            return new CompressedDimensionModel(source);
        }
    }

    /**
     * The reader is parsed, closed by parseXml, and re-serialized through ModelSerializer, so the
     * stored bytes are the model's own XML output rather than the input text.
     */
    public static CompressedDimensionModel fromReader(Reader source) {
        if (null == source) {
            return null;
        } else {
            return new CompressedDimensionModel(source);
        }
    }

    /**
     * The stream must hold gzip-compressed XML in Charsets.ENCODING; gunzipStream reads the gzip
     * header at once, so non-gzip input fails here with a RuntimeException.
     */
    public static CompressedDimensionModel fromStream(InputStream source) {
        if (null == source) {
            return null;
        } else {
            return new CompressedDimensionModel(gunzipStream(source));
        }
    }

    @Override
    public CubeView getTextExpression() {
        return structure.getContext();
    }

    @Override
    public com.misalia.app.common.dimension.expression.ExpansionContext getExpressionContext() {
        return structure.getExpressionContext();
    }

    @Override
    public Label label() {
        return structure.getLabel();
    }

    @Override
    public LocalizedString getValueType() {
        return structure.getTitle();
    }

    public Label getRootLabel() {
        return structure.getParentLabel();
    }

    @Override
    public Label getLabel() {
        return structure.getEffectiveParentLabel();
    }

    @Override
    public Set<String> getPropertyNames() {
        return structure.getGroupNames();
    }

    @Override
    public List<Label> getLabels() {
        return structure.getLabelKeys();
    }

    @Override
    public List<Member> getMembers() {
        return structure.getMembers();
    }

    @Override
    public Member memberAt(int index) {
        return structure.getMemberAt(index);
    }

    @Override
    public Member findMember(Label label) {
        return structure.getMemberByLabel(label);
    }

    @Override
    public List<Member> getAllMembers() {
        return filterMembers(false);
    }

    @Override
    public List<Member> filterMembers(boolean hidden) {
        return structure.listMembers(hidden);
    }

    @Override
    public List<List<Member>> getMemberPaths() {
        return structure.getMemberGroups();
    }

    @Override
    public DimensionOptions getOptions() {
        return structure.getRootLevel();
    }

    @Override
    public MemberSet selectMembers(Collection<Member> roots) {
        return structure.buildRelation(roots);
    }

    @Override
    public void applyVisitor(MemberFilter visitor) {
        structure.visitMembers(visitor);
    }

    /**
     * Compares the compressed bytes only, so two models of the same dimension compare unequal when
     * their XML text differs, for example one built by fromString with extra whitespace and one
     * built by fromReader.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (null == other) {
            return false;
        } else if (this.getClass() != other.getClass()) {
            return false;
        } else {
            return Arrays.equals(this.getCompressed(), ((CompressedDimensionModel) other).getCompressed());
        }
    }

    private byte[] getCompressed() {
        return this.compressed;
    }

    /**
     * Hashes the same bytes equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(this.getCompressed());
    }

    /**
     * Decompresses and parses again on every call, so each call returns a new document with state
     * DimensionFilter.EMPTY that is not locked.
     */
    public Dimension2 toDocument() {
        return parseDocument(getReader());
    }

    public static Dimension2 parseDocument(String xmlText) {
        return parseDocument(new StringReader(xmlText));
    }

    public static Dimension2 parseDocument(Reader xmlReader) {
        return parseDocument(xmlReader, DimensionFilter.EMPTY
                , false);
    }

    public static Dimension2 parseDocument(String xmlText, DimensionFilter map, boolean readOnly) {
        return parseDocument(new StringReader(xmlText), map, readOnly);
    }

    /**
     * The flag named cache is passed to setLocked; the public overload calls it readOnly.
     */
    private static Dimension2 parseDocument(Reader reader, DimensionFilter map, boolean cache) {

        Dimension2 result = parseXml(reader);

        result.setState(map);
        result.setLocked(cache);

        return result;
    }

    /**
     * Uses a namespace-aware SAX parser with external general and parameter entities turned off.
     * The reader is always closed in finally, so callers cannot reuse it. Any failure is printed
     * and rethrown as a DimensionException built from message "027" and the cause's message,
     * without chaining the cause.
     */
    private static Dimension2 parseXml(Reader r) {
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = parserFactory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            EventForwarder eventForwarder = new EventForwarder();
            xmlReader.setContentHandler(eventForwarder);
            // The handler takes the forwarder in its constructor and is then registered on it, so
            // the two refer to each other and XML events pass from the reader through the
            // forwarder to the handler.
            DimensionXmlHandler handler = new DimensionXmlHandler(eventForwarder);
            eventForwarder.setHandler(handler);
            xmlReader.parse(new InputSource(r));
            return handler.getContext();
        } catch (Exception x) {
            x.printStackTrace();
            throw new DimensionException(DimensionConstants.LOGGER.format("027", new Object[]{x.getMessage()}));
        } finally {
            StreamUtil.closeQuietly(r);
        }
    }

    @Override
    public String toString() {
        return this.toXmlString();
    }

    public String toXmlString() {
        return this.formatXml(false);
    }

    /**
     * With indent the document is reparsed and its own XML is pretty-printed; without it the
     * stored text is returned exactly as decompressed.
     */
    public String formatXml(boolean indent) {
        if (indent) {
            return XmlWriter.prettyPrint(toDocument().toXmlString(false));
        } else {
            return StreamUtil.asString(getReader());
        }
    }

    /**
     * Each call decompresses afresh into a new Reader, which the caller must close.
     */
    public Reader getReader() {
        return gunzipReader(this.getCompressed());
    }

    /**
     * Unlike getReader, the bytes stay gzip-compressed and the stream reads the internal array
     * directly.
     */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(this.compressed);
    }

    /**
     * Writes the gzip bytes unchanged; SneakyThrows lets an IOException escape without a throws
     * clause.
     */
    @SneakyThrows
    public void writeTo(OutputStream output) {
        output.write(this.compressed);
    }

    /**
     * Derives the validation options from this model's text expression and then validates with
     * them.
     */
    public Message[] getElements() {
        DimensionLookup options = DimensionLookup.fromDimension(this.getTextExpression());
        return this.getElements(options);
    }

    /**
     * Validates a freshly parsed document, so the messages reflect the stored XML.
     */
    public Message[] getElements(DimensionLookup options) {
        List<Message> result = this.toDocument().validateWith(options);
        return result.toArray(new Message[0]);
    }

    private CompressedDimensionModel(String xmlString) {
        super();
        this.compressed = compressText(new StringReader(xmlString));
        this.initFrom(parseDocument(xmlString));
    }

    /**
     * Stores the XML that ModelSerializer produces from the given model, not any text the model
     * was read from.
     */
    CompressedDimensionModel(Dimension2 context) {
        super();
        this.compressed = serialize(context);
        this.initFrom(context);
    }

    private CompressedDimensionModel(Reader r) {
        super();
        Dimension2 document = parseXml(r);
        this.compressed = serialize(document);
        this.initFrom(document);
    }

    /**
     * On a RuntimeException or Error the writer is aborted before rethrowing, and it is always
     * closed. compressText wraps IOException, so no checked exception reaches this point.
     */
    private static byte[] serialize(Dimension2 document) {
        Serializer writer = new ModelSerializer(document);
        try {
            Reader xml = writer.getReader();
            return compressText(xml);
        } catch (RuntimeException | Error x) {
            writer.abort();
            throw x;
        } finally {
            writer.close();
        }
    }

    /**
     * Both fields are transient, so the compressed bytes are written by hand with a length prefix,
     * and readObject reads them back in the same order.
     */
    private void writeObject(ObjectOutputStream o) throws IOException {
        o.defaultWriteObject();
        o.writeInt(this.getCompressed().length);
        o.write(this.getCompressed());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int length = in.readInt();
        byte[] compressed = new byte[length];
        // a single read may return fewer bytes than requested
        for (int i = 0; i < length; i += in.read(compressed, i, length - i)) {
        }
        this.compressed = compressed;
        // Rebuilds the structure and all derived maps from the decompressed text, just as the
        // string constructor does.
        this.initFrom(CompressedDimensionModel.parseDocument(decompress(compressed)));
    }

    /**
     * The structure must be built first, because buildGroups reads members through getMembers,
     * which delegates to it.
     */
    private void initFrom(Dimension2 document) {
        this.structure = new DimensionStructure(this);
        this.structure.initialize(document.getStruct(), document.getStruct().isOrdinalApplicable(), new DimensionContextFactory());

        this.byLabel = new HashMap<>(document.getMemberList().size());

        // HashMap.put means a later member list with a duplicate label replaces the earlier rule.
        for (MemberListDefinition memberList : document.getMemberList()) {
            this.byLabel.put(memberList.label(), memberList.getExpressionTree());
        }

        List<LabelEntry> temp = new ArrayList<>(document.getMemberList().size());

        for (MemberListDefinition memberList : document.getMemberList()) {
            // Each descriptor has a null first argument and keeps the member list order.
            temp.add(new LabelEntry(null, memberList.label(), memberList.getName()));
        }

        this.labelList = Collections.unmodifiableList(temp);
        this.typeGroups = buildGroups();
    }

    /**
     * Groups members by summary type in member order and skips members whose type is null. For
     * members with types T, T and null, the result has one entry T built from the first two. Types
     * with no members are left out, and EnumMap iterates in enum declaration order.
     */
    private Map<SummaryType, MemberSet> buildGroups() {
        Map<SummaryType, GroupBuilder> map = new EnumMap<>(SummaryType.class);
        for (Member member : this.getMembers()) {
            SummaryType key = member.getSummaryType();
            if (null == key) {
                continue;
            }
            GroupBuilder builder = map.get(key);
            if (null == builder) {
                builder = new GroupBuilder(this);
                map.put(key, builder);
            }
            builder.add(member);
        }
        Map<SummaryType, MemberSet> result = new EnumMap<>(SummaryType.class);
        for (Map.Entry<SummaryType, GroupBuilder> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue().build());
        }
        return Collections.unmodifiableMap(result);
    }

    //region Member Expression Tree
    private transient Map<Label, MemberRule> byLabel;

    @Override
    public MemberRule findRule(Label memberLabel) {
        return this.byLabel.get(memberLabel);
    }
    //endregion

    //region Member List
    private transient List<LabelEntry> labelList;

    @Override
    public List<LabelEntry> getDescriptors() {
        return this.labelList;
    }
    //endregion

    //region Type Grouped
    private transient Map<SummaryType, MemberSet> typeGroups;

    @Override
    public Map<SummaryType, MemberSet> getSummaryMap() {
        return this.typeGroups;
    }
    //endregion

    @Override
    public MemberSet getVisibleMembers() {
        return this.structure.getGatedMembers();
    }

    @Override
    public MemberSet getSelectedMembers() {
        return this.structure.getDefaultRelation();
    }

    @Override
    public MemberSet getOrderedMembers() {
        return this.structure.getRootMembers();
    }

    //region Compression
    private static byte[] compressText(Reader input) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            GZIPOutputStream output = new GZIPOutputStream(buffer, 64 * 1024);
            Writer converted = new OutputStreamWriter(output, Charsets.ENCODING);
            StreamUtil.copy(input, converted);
            input.close();
            // Closing the writer flushes it and finishes the gzip stream; toByteArray before this
            // would lose the buffered text and the gzip trailer.
            converted.close();
            return buffer.toByteArray();
        } catch (IOException x) {
            x.printStackTrace();
            throw new RuntimeException(x);
        }
    }

    private static String decompress(byte[] bytes) {
        try {
            return StreamUtil.readAll(gunzipReader(bytes));
        } catch (IOException x) {
            x.printStackTrace();
            throw new RuntimeException(x);
        }
    }

    private static Reader gunzipReader(byte[] compressed) {
        return gunzipStream(new ByteArrayInputStream(compressed));
    }

    /**
     * GZIPInputStream reads the header in its constructor, so bad input fails here. The stream is
     * then closed, and any failure to close is attached as a suppressed exception.
     */
    private static Reader gunzipStream(InputStream stream) {
        try {
            GZIPInputStream gz = new GZIPInputStream(stream, 64 * 1024);
            return new InputStreamReader(gz, Charsets.ENCODING);
        } catch (IOException x) {
            x.printStackTrace();
            try {
                stream.close();
            } catch (IOException closeFailure) {
                x.addSuppressed(closeFailure);
            }
            throw new RuntimeException(x);
        }
    }
    //endregion

}
