/*
 * Holds metadata sections in one HashMap keyed by VersionKey, together with a VersionTable that
 * records each section's stored id and version. Single-valued sections are keyed by their kind
 * alone, while dimensions and ledgers are keyed by kind plus label. Diffs come from the
 * constructors, from of, or from fromReader, where a SAX reader feeds a TableContext that drives a
 * LedgerMetadataHandler, whose build yields the result. Typed getters cast lookups to the type the
 * caller expects, and writeXml emits the sections in a fixed order. merge, withValue and
 * withSource rebuild through a Cell builder, changedSince filters sections by version entry, and
 * serialization carries the XML text.
 */
package com.misalia.app.common.ledger;

import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Metadata difference, stored as sections keyed by their kind and label.
 */
@SuppressWarnings("serial")
public final class MetadataDiff implements Metadata, com.misalia.app.common.metadata.MetadataDocument {
	private static final Class OWN_CLASS = MetadataDiff.class;
	private static final LocalizedName LOG = new LocalizedName(OWN_CLASS);

	// VERSION TABLE

	/** Source version table of this diff. */
	final VersionTable source;

	/** Local substitute of a map of sections. */
	final Map<VersionKey, Object> values = new HashMap<VersionKey, Object>();

	// Constructors
	// ////////////////////////////////////////////////////////////////////////////////

	public static MetadataDiff fromString(String text) {
		// A null text yields null rather than an exception, the same as a null reader in
		// fromReader.
		if (text == null) {
			return null;
		}

		return fromReader(new StringReader(text));
	}

	/**
	 * Parses metadata-diff XML with a namespace-aware SAX parser. Any parse or build failure is
	 * printed to standard output and rethrown as an IllegalArgumentException that wraps the cause.
	 */
	public static MetadataDiff fromReader(Reader reader) {
		if (reader == null) {
			return null;
		}

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// External general and parameter entities are switched off so the parser does not load
			// resources the document names. A parser without these features keeps its defaults,
			// and parsing still goes ahead.
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException | ParserConfigurationException ignored) {
				// the parser does not support these features
			}
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();

			// The context is the SAX content handler and the metadata handler is attached to it,
			// both before parse starts. handler.build is called only after parse returns, so it
			// sees the whole document.
			TableContext ctx = new TableContext();
			xmlReader.setContentHandler(ctx);
			LedgerMetadataHandler handler = new LedgerMetadataHandler(ctx);
			ctx.setHandler(handler);
			xmlReader.parse(new InputSource(reader));

			return handler.build();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}

	/**
	 * Stores each single-valued section under its kind, and each dimension and ledger under its
	 * kind and label. A null single section is stored as a null value, which the getters report as
	 * absent. Neither collection may be null, since putLabeledValues iterates it.
	 */
	MetadataDiff(VersionTable source, 
            PeriodStructure periodStructure,
            Map<Label, Label> scenRelationships,
			Map<Label, Label> scenarioLeafHashMap,
			Map<Label, Label> assuredViewLabels,
			Set<Label> scenarioLabelsAllowingEditOfAggregatedValue,
			Set<Label> scenarioLabelsPreservingEditableAggregatedValue,
			Map<Label, Label> fyRelationships, 
			TextExpression2 maskExpression,
			Collection<CompressedDimensionModel> dimensionDict,
			Set<LedgerMetadata> ledgerDict) {
		this.source = source;
		
		putValue(SectionType.PERIOD_STRUCTURE, periodStructure);
		putValue(SectionType.SCENARIO_RELATIONSHIPS, scenRelationships);
		putValue(SectionType.LEAF_PERIOD_UNIT_LABELS, scenarioLeafHashMap);
		putValue(SectionType.ASSURED_VIEW_LABELS, assuredViewLabels);
		putValue(SectionType.LABELS_OF_SCENARIOS_ALLOWING_EDIT_OF_AGGREGATED_NUMERIC_VALUES, scenarioLabelsAllowingEditOfAggregatedValue);
		putValue(SectionType.LABELS_OF_SCENARIOS_PRESERVING_EDITABLE_AGGREGATED_NUMERIC_VALUES,	scenarioLabelsPreservingEditableAggregatedValue);
		putValue(SectionType.FY_RELATIONSHIPS, fyRelationships);
		putValue(SectionType.MASK_EXPRRESION, maskExpression);
		
		// Every element of these collections must implement Labeled, or the cast in
		// putLabeledValues throws ClassCastException.
		putLabeledValues(SectionType.DIMENSION, dimensionDict);
		putLabeledValues(SectionType.LEDGER, ledgerDict);
	}

	/**
	 * A diff of the given sections: each value of values under its kind alone, and the dimensions
	 * and ledgers each under its own label. source holds the stored id and version of each section.
	 */
	public static MetadataDiff of(VersionTable source, Map<SectionType, Object> values,
			Collection<?> dimensions, Collection<?> ledgers) {
		// Starts from an empty map, so the copying constructor adds nothing. Entries then follow
		// the same keying as the full constructor, and a later value under an equal key replaces
		// an earlier one.
		MetadataDiff diff = new MetadataDiff(source, Collections.<VersionKey, Object>emptyMap());
		for (Map.Entry<SectionType, Object> entry : values.entrySet()) {
			diff.putValue(entry.getKey(), entry.getValue());
		}
		diff.putLabeledValues(SectionType.DIMENSION, dimensions);
		diff.putLabeledValues(SectionType.LEDGER, ledgers);
		return diff;
	}

	/**
	 * Copies the entries into this diff's own map, so later changes to theMap do not reach it. The
	 * values themselves are shared, not copied.
	 */
	MetadataDiff(VersionTable vt, Map<VersionKey, Object> theMap) {
		source = vt;
		values.putAll(theMap);
	}

	// Query Methods
	// //////////////////////////////////////////////////////////////////////

	/** A field's definition of the dimension under the key, where the diff holds that dimension. */
	@Override
	public com.misalia.app.common.schema.fields.FieldDefinition findDefinition(Label key) {
		// Only a key naming a dimension held in this diff yields a definition. A null key, or a
		// label found only among the ledgers, yields null.
		return key == null || getValueFor(SectionType.DIMENSION, key) == null ? null
				: com.misalia.app.common.schema.fields.FieldDefinition.of(key);
	}

	public VersionTable getSource() {
		return source;
	}

	/**
	 * Single-valued sections are keyed by kind only. getValueOfKind later finds them through a
	 * VersionKey built with a null label.
	 */
	private void putValue(SectionType kind, Object obj) {
		values.put(new VersionKey(kind), obj);
	}

	/**
	 * Each element is keyed by kind and its own label(). An element whose key equals an earlier
	 * one replaces it in the HashMap.
	 */
	private void putLabeledValues(SectionType kind,	Collection dict) {
		for (Object obj : dict) {
			Labeled labelled = (Labeled) obj;
			values.put(new VersionKey(kind, labelled.label()), (Object) labelled);
		}
	}

	/**
	 * The unchecked cast lets the caller's target type decide the result type. A mismatched value
	 * therefore fails with ClassCastException at the call site, not here.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getValueOfKind(SectionType kind) {
		return (T) getValueFor(kind, null);
	}

	@SuppressWarnings("unchecked")
	private <T> T getValueFor(SectionType kind, Label referenceLabel) {
		return (T) lookup(new VersionKey(kind, referenceLabel));
	}

	@SuppressWarnings("unchecked")
	private <T> T lookup(VersionKey ctx) {
		return (T) values.get(ctx);
	}

	/**
	 * Scans every entry and keeps those of the given kind under their label. The result is a fresh
	 * map, so callers may change it without touching this diff.
	 */
	@SuppressWarnings("unchecked")
	private <T> Map<Label, T> getMapOfKind(SectionType kind) {
		Map<Label, T> result = new HashMap<Label, T>();
		for (Map.Entry<VersionKey, Object> entry : values.entrySet()) {
			VersionKey ctx = entry.getKey();
			if (ctx.kind == kind) {
				result.put(ctx.label, (T) entry.getValue());
			}
		}
		return result;
	}

	/**
	 * Same scan as getMapOfKind, but it keeps only the values. Their order follows HashMap
	 * iteration and is unspecified.
	 */
	@SuppressWarnings("unchecked")
	private <T> Collection<T> getListOfKind(SectionType kind) {
		List<T> result = new ArrayList<T>();
		for (Map.Entry<VersionKey, Object> entry : values.entrySet()) {
			VersionKey ctx = entry.getKey();
			if (ctx.kind == kind) {
				result.add((T) entry.getValue());
			}
		}
		return result;
	}

	PeriodStructure getPeriodStructure() {
		return getValueOfKind(SectionType.PERIOD_STRUCTURE);
	}

	Map<Label, Label> getScenarioRelationships() {
		return getValueOfKind(SectionType.SCENARIO_RELATIONSHIPS);
	}

	/**
	 * Returns the leaf period unit labels by scenario label, never null.
	 */
	Map<Label, Label> getLeafPeriodUnitLabels() {
		Map<Label, Label> values = this
				.<Map<Label, Label>> getValueOfKind(SectionType.LEAF_PERIOD_UNIT_LABELS);

		// Unlike the other getters, a missing section becomes an empty map. As a result, writeXml
		// always emits the leaf-period-unit-defs element, even with no children.
		if (values == null) {
			return Collections.emptyMap();
		}

		return values;
	}

	Map<Label, Label> getAssuredViewLabels() {
		return getValueOfKind(SectionType.ASSURED_VIEW_LABELS);
	}

	Set<Label> getLabelsAllowingEdit() {
		return getValueOfKind(SectionType.LABELS_OF_SCENARIOS_ALLOWING_EDIT_OF_AGGREGATED_NUMERIC_VALUES);
	}

	Set<Label> getLabelsPreservingEditable() {
		return getValueOfKind(SectionType.LABELS_OF_SCENARIOS_PRESERVING_EDITABLE_AGGREGATED_NUMERIC_VALUES);
	}
	
	Map<Label, Label> getFyRelationships() {
		return getValueOfKind(SectionType.FY_RELATIONSHIPS);
	}

	
	TextExpression2	getMaskExpression() {
		return getValueOfKind(SectionType.MASK_EXPRRESION);
	}

	Collection<CompressedDimensionModel> getDimensions() {
		return getListOfKind(SectionType.DIMENSION);
	}

	Collection<LedgerMetadata> getLedgers() {
		return getListOfKind(SectionType.LEDGER);
	}

	/**
	 * The values come from DIMENSION entries stored as given. Because of the unchecked cast, each
	 * one must really be a Dimension2 when a caller reads it.
	 */
	Map<Label, Dimension2> getDimensionMap() {
		return getMapOfKind(SectionType.DIMENSION);
	}

	CompressedDimensionModel getDimension(Label ref) {
		return getValueFor(SectionType.DIMENSION, ref);
	}

	LedgerMetadata getLedger(Label ref) {
		return getValueFor(SectionType.LEDGER, ref);
	}


	// Managing XML
	// ////////////////////////////////////////////////////////////////////

	public void appendXml(Appendable buffer) {
		try {
			writeXml(buffer);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes the source table first, then period structure, scenario relationships, leaf period
	 * units, assured views, both scenario label sets, fiscal-year relationships, dimensions,
	 * ledgers and finally the mask expression. Null sections are skipped.
	 */
	private void writeXml(Appendable buf) throws IOException {
		// The failure is reported under the name appendXml, the public method that calls this one.
		ArrayUtil.checkNotNull(buf, OWN_CLASS, "appendXml", "appendable");

		buf.append("<metadata-diff>");

		// source must not be null here; withSource maps null to VersionTable.EMPTY, but the
		// constructors store whatever they are given.
		source.appendXml(buf);
		
		if(getPeriodStructure() != null)
			XmlWriter.appendElement(buf, "period-structure", getPeriodStructure().getSource());

		if(getScenarioRelationships() != null) {
			buf.append("<scenario-relationships>");
			
			for(Map.Entry<Label, Label> scenRelationship:getScenarioRelationships().entrySet()) {
				Label scenarioKey = scenRelationship.getKey();
				Label scenarioParentKey = scenRelationship.getValue();
				
				buf.append("<scenario-relationship");
				XmlWriter.appendAttribute(buf, "scenario-label", scenarioKey);
				// A scenario with no previous scenario is written without the prev-scenario-label
				// attribute.
				if (scenarioParentKey != null)
					XmlWriter.appendAttribute(buf, "prev-scenario-label", scenarioParentKey);
				buf.append("/>");
			}
			buf.append("</scenario-relationships>");
		}

		if(getLeafPeriodUnitLabels() != null) {
			buf.append("<leaf-period-unit-defs>");
			
			for(Map.Entry<Label, Label> leafPeriodUnitDef:getLeafPeriodUnitLabels().entrySet()) {
				
				Label scenarioKey = leafPeriodUnitDef.getKey();
				Label leafPeriodUnitLabel = leafPeriodUnitDef.getValue();
				
				buf.append("<leaf-period-unit-def");
				XmlWriter.appendAttribute(buf, "scenario-label", scenarioKey);
				XmlWriter.appendAttribute(buf, "leaf-period-unit-label", leafPeriodUnitLabel);
				buf.append("/>");
			}
			buf.append("</leaf-period-unit-defs>");
		}
		
		if(getAssuredViewLabels() != null) {
			buf.append("<assured-view-defs>");
			
			for(Map.Entry<Label, Label> assuredViewDef:getAssuredViewLabels().entrySet()) {
				
				Label scenarioKey = assuredViewDef.getKey();
				Label assuredViewLabel = assuredViewDef.getValue();
				
				buf.append("<assured-view-def");
				XmlWriter.appendAttribute(buf, "scenario-label", scenarioKey);
				XmlWriter.appendAttribute(buf, "assured-view-label", assuredViewLabel);
				buf.append("/>");
			}
			buf.append("</assured-view-defs>");
		}
		
		// Each label becomes an empty element with a scenario-label attribute. An empty set still
		// writes the enclosing element.
		if(getLabelsAllowingEdit() != null) {
			buf.append("<scenario-allowing-edit-of-aggregated-numeric-values-defs>");

			for(Label label:getLabelsAllowingEdit()) {
				buf.append("<scenario-allowing-edit-of-aggregated-numeric-values-def");
				XmlWriter.appendAttribute(buf, "scenario-label", label);
				buf.append("/>");
			}
						
			buf.append("</scenario-allowing-edit-of-aggregated-numeric-values-defs>");
		}

		if(getLabelsPreservingEditable() != null) {
			buf.append("<scenario-preserving-editable-aggregated-numeric-values-defs>");

			for(Label label:getLabelsPreservingEditable()) {
				buf.append("<scenario-preserving-editable-aggregated-numeric-values-def");
				XmlWriter.appendAttribute(buf, "scenario-label", label);
				buf.append("/>");
			}
			
			buf.append("</scenario-preserving-editable-aggregated-numeric-values-defs>");
		}

		if(getFyRelationships() != null) {
			buf.append("<fy-relationships>");
			
			for(Map.Entry<Label, Label> fyRelationship:getFyRelationships().entrySet()) {
				Label fyKey = fyRelationship.getKey();
				Label fyParentKey = fyRelationship.getValue();
				
				buf.append("<fy-relationship");
				XmlWriter.appendAttribute(buf, "fy-label", fyKey);
				if (fyParentKey != null)
					XmlWriter.appendAttribute(buf, "prev-fy-label", fyParentKey);
				buf.append("/>");
			}
			buf.append("</fy-relationships>");
		}

		// Each dimension is serialized by its own toXmlString, and that text becomes the content
		// of a dimension element. Dimensions and ledgers appear in map iteration order.
		for(CompressedDimensionModel dimension : getDimensions()) {
			XmlWriter.appendElement(buf, "dimension", dimension.toXmlString());
		}
		
		for(LedgerMetadata ledgerMetaData: getLedgers())
			ledgerMetaData.appendXml(buf);
		
		// The mask expression is written after all ledgers, as its getValue text.
		if(getMaskExpression() != null)
			XmlWriter.appendElement(buf, "mask-expression", getMaskExpression().getValue());

		buf.append("</metadata-diff>");
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder();
		appendXml(sb);
		return sb.toString();
	}

	@Override
	public String serialize() {
		return toXml();
	}

	/** A diff travels as its XML text. */
	private Object writeReplace() {
		// Java serialization stores only the XML, so the map contents need not be Serializable
		// themselves. The round trip depends on fromString reading back everything writeXml
		// writes.
		return new SerializedDiff(toXml());
	}

	/** The XML text of a diff, read back into a diff when it arrives. */
	private static final class SerializedDiff implements java.io.Serializable {

		private static final long serialVersionUID = 1L;

		private final String xml;

		SerializedDiff(String xml) {
			this.xml = xml;
		}

		/**
		 * Rebuilds the diff from the received XML through fromString. A parse failure surfaces as
		 * IllegalArgumentException during deserialization.
		 */
		private Object readResolve() {
			return fromString(xml);
		}
	}

	// Coupled functions
	// ////////////////////////////////////////////////////////////////////////////////

	public MetadataDiff merge(MetadataDiff next) {
		// This diff is added to the builder before next, so what the result holds depends on how
		// Cell combines the two in that order.
		Cell builder = new Cell();
		builder.add(this);
		builder.add(next);
		return builder.build();
	}

	/**
	 * Returns a new diff built from this one and the given section kind and label.
	 */
	public MetadataDiff withValue(SectionType kind, Label	referenceLabel) {
		// The existing sections go in first, and the given kind and label are added after them.
		Cell builder = new Cell();
		builder.add(this);
		builder.addEntry(kind, referenceLabel);
		return builder.build();
	}

	/**
	 * Returns a copy with the given source; null stands for {@code VersionTable.EMPTY}.
	 */
	public MetadataDiff withSource(VersionTable newSource) {
		// Mapping null to VersionTable.EMPTY gives writeXml and changedSince, which call methods
		// on source, a table to work with.
		VersionTable actualSource = (newSource == null) ? VersionTable.EMPTY : newSource;
		Cell builder = new Cell();
		builder.addWithSource(this, actualSource);
		return builder.build();	
	}

	/** The versions of this diff's sections. */
	@Override
	public VersionTable getInfo() {
		return source;
	}

	/** The sections changed since the given version table (all for null). */
	@Override
	public MetadataDiff toDocument(com.misalia.app.common.metadata.MetadataInfo info) {
		// The cast expects a VersionTable or null. Any other MetadataInfo type throws
		// ClassCastException.
		return changedSince((VersionTable) info);
	}

	/** Writes appendXml's XML. */
	@Override
	public void write(java.io.Writer writer) {
		// An IOException from the writer comes back wrapped in a RuntimeException through
		// appendXml.
		appendXml(writer);
	}

	/**
	 * The sections of this diff whose stored id or version differs from the one known (all of them
	 * when known is null), with this diff's source.
	 */
	public MetadataDiff changedSince(VersionTable known) {
		// A section is kept when either table lacks an entry for its kind and label, or when the
		// two entries differ in version or id. Example: if source holds version 5 with id A and
		// known holds 5 with A, the section is dropped; if known holds version 4, it is kept; if
		// known is null, every section is kept.
		Map<VersionKey, Object> changed = new HashMap<VersionKey, Object>();
		for (Map.Entry<VersionKey, Object> entry : values.entrySet()) {
			VersionKey key = entry.getKey();
			VersionEntry current = source.get(key.kind, key.label);
			VersionEntry held = known == null ? null : known.get(key.kind, key.label);
			if (current == null || held == null || current.version != held.version
					|| !java.util.Objects.equals(current.id, held.id)) {
				changed.put(key, entry.getValue());
			}
		}
		// The result carries this diff's full source table, so it may list versions for sections
		// it no longer holds.
		return new MetadataDiff(source, changed);
	}
}
