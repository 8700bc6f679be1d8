/*
 * Holds a ledger snapshot: a protection flag, a period constraint per key, and per key a map from
 * member tuple to value. A holder is built from XML text, from gzip data read into a
 * LedgerDataHolderBuilder, or as an empty holder. It feeds LedgerSerializer through isEnabled,
 * getPeriods, getIndexCount and forEachIndex. It also converts into a LocalLedger, remaps member
 * ids through substitution tables, and opens itself as an InputStream through a StreamPipe.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.DimensionType;

import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.memberset.DimensionTupleLayout;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.basis.label.Label;
import com.misalia.basis.stream.StreamSource;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.io.StreamPipe;
import com.misalia.basis.util.logging.LocalizedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class LedgerDataHolder extends LedgerSerializer implements StreamSource {
	
	private static final Class selfClass=LedgerDataHolder.class;

	/**
	 * Null content gives null; otherwise the text is parsed as XML.
	 */
	public static LedgerDataHolder fromString(final String content) {
		if (content == null) return null;
		return LedgerDataHolder.fromReader(new StringReader(content));
	}
	
	/**
	 * A null stream gives null. An IOException is printed and rethrown unchecked, so callers never
	 * receive a partial holder.
	 */
	public static LedgerDataHolder fromStream(final InputStream stream) {
		if (stream == null) return null;
		final LedgerDataHolderBuilder builder = new LedgerDataHolderBuilder();
		try {
			LedgerSerializer.readGzipData(stream, builder);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return builder.build();
	}
	
	/**
	 * Any parse or setup failure is printed and turns into an empty holder rather than an
	 * exception. The reader is closed in every case.
	 */
	public static LedgerDataHolder fromReader(final Reader reader) {
		if (reader == null) return null;
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			final SAXParser parser = factory.newSAXParser();
			final XMLReader xmlReader = parser.getXMLReader();
			// external entities and DTDs are never resolved
			LedgerDataHolder.disableFeature(xmlReader, "http://xml.org/sax/features/external-general-entities");
			LedgerDataHolder.disableFeature(xmlReader, "http://xml.org/sax/features/external-parameter-entities");
			LedgerDataHolder.disableFeature(xmlReader, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
			
			// LedgerSink is the SAX content handler and delegates to LedgerHandler. It must be
			// wired with setHandler before parse, and buildResult is read afterwards.
			final LedgerSink handler = new LedgerSink();
			xmlReader.setContentHandler(handler);
			
			final LedgerHandler handlerLogic = new LedgerHandler(handler);
			handler.setHandler(handlerLogic);
			xmlReader.parse(new InputSource(reader));
			return handlerLogic.buildResult();
		} catch (Exception e) {
			e.printStackTrace();
			return LedgerDataHolder.empty();
		} finally {
			StreamUtil.closeQuietly(reader);
		}
	}
	
	// parsers that do not know the feature keep their default
	private static void disableFeature(final XMLReader xmlReader, final String feature) {
		try {
			xmlReader.setFeature(feature, false);
		} catch (SAXException ignored) {
		}
	}
	
	
	private transient boolean isProtected;
	private transient Map<LedgerKey, PeriodConstraint> periodConstraints;
	/**
	 * Every inner map's keys are member tuples of one ledger key.
	 */
	private transient Map<LedgerKey, Map<MemberIds, LedgerValue>> lines;
	
	/**
	 * Mutable empty maps, so a holder built here can still be filled through shared references.
	 */
	public static LedgerDataHolder empty() {
		
		return new LedgerDataHolder(
			false,
			new HashMap<>(),
			new HashMap<>()
		);
		
	}
	
	
	/**
	 * The maps are stored as given, without copying, so whoever passed them shares state with this
	 * holder.
	 */
	LedgerDataHolder(
		final boolean isProtected,
		final Map<LedgerKey, PeriodConstraint> periodConstraints,
		final Map<LedgerKey, Map<MemberIds, LedgerValue>> lines
	) {
		super();
		this.isProtected = isProtected;
		this.periodConstraints = periodConstraints;
		this.lines = lines;
	}
	
	
	
	@Override
	boolean isEnabled() {
		return this.isProtected;
	}
	
	@Override
	Map<LedgerKey, PeriodConstraint> getPeriods() {
		// A read-only view over the live map, so later changes to it show through.
		return Collections.unmodifiableMap(this.periodConstraints);
	}
	
	@Override
	int getIndexCount(final LedgerKey key) {
		final Map<MemberIds, LedgerValue> atlKey = this.lines.get(key);
		// A key with no lines counts as zero.
		if (atlKey == null) return 0;
		return atlKey.size();
	}
	
	
	@Override
	void forEachIndex(final LedgerKey key, final CellProcessor proc) {
		final Map<MemberIds, LedgerValue> atlKey = this.lines.get(key);
		if (atlKey == null) return;
		int[] ids = null;
		for (final Map.Entry<MemberIds,LedgerValue> entry: atlKey.entrySet()) {
			final MemberIds k = entry.getKey();
			if (ids == null) {
				ids = k.copyIds();
			} else {
				k.copyInto(ids);
			}
			proc.process(ids, entry.getValue());
		}
	}
	
	/**
	 * Constraints are copied and registered first, then the lines for each key. The LedgerMap is
	 * created lazily with its width taken from the first tuple, so a key whose inner map is empty
	 * gets no lines. For example, a key with two three-id tuples gives one createLines(key, 3) and
	 * two putKey calls.
	 */
	public LocalLedger toLedger() {
		final Map<LedgerKey, PeriodConstraint> periodConstraints1 = new HashMap<>(this.periodConstraints);
		
		final LocalLedger ledger = new LocalLedger(this.isProtected);
		
		for (final Map.Entry<LedgerKey,PeriodConstraint> tags : periodConstraints1.entrySet()) {
			ledger.updateTag(tags.getKey(), tags.getValue());
		}
		
		for (final Map.Entry<LedgerKey, Map<MemberIds, LedgerValue>> atlKey : this.lines.entrySet()) {
			final LedgerKey ledgerKey = atlKey.getKey();
			LedgerMap lines = null;
			for (final Map.Entry<MemberIds, LedgerValue> key : atlKey.getValue().entrySet()) {
				if (lines == null) {
					lines = ledger.createLines(ledgerKey, key.getKey().size());
				}
				lines.putKey(key.getKey(), key.getValue());
			}
		}
		
		return ledger;
	}
	
	
	@Override
	public Message[] getSegments() {
		return new Message[0];
	}

	@Override
	public String toString() {
		// Serializes the whole holder to XML, so its cost grows with the data.
		return this.toXmlString();
	}
	
	
	
	/**
	 * Returns a new holder and leaves this one unchanged. The constraint map is shared, and so is
	 * each inner map for keys with nothing to substitute. If two old tuples remap to the same new
	 * tuple, only the one iterated last keeps its value.
	 */
	public LedgerDataHolder withSubstitutions(final Map<Label, Map<Integer, Integer>> usedSubs, final MetadataCache metadataCache) {
		
		final Map<LedgerKey,Map<MemberIds,LedgerValue>> newLinesMap = new HashMap<>();
		
		for (final Map.Entry<LedgerKey,Map<MemberIds,LedgerValue>> inner : this.lines.entrySet()) {
			final LedgerKey lineKey = inner.getKey();
			// Lookup slot i belongs to the ledger's i-th dimension label and is applied to
			// position i of each tuple. A tuple longer than the dimension list would therefore
			// index past the array.
			final Map<Integer, Integer>[] subsLookup = LedgerDataHolder.lookupMaps(metadataCache.getMetadata(lineKey.getLedger()).getDimensionsCopy(), usedSubs);
			
			// none of the members are substituted, so the lines are kept as they are
			if (LedgerDataHolder.allEmpty(subsLookup)) {
				newLinesMap.put(lineKey, inner.getValue());
				continue;
			}
			
			final Map<MemberIds,LedgerValue> newInnerMap = new HashMap<>();

			
			newLinesMap.put(lineKey, newInnerMap);
						
			for (final Map.Entry<MemberIds, LedgerValue> mva : inner.getValue().entrySet()) {
				
				final MemberIds newKey = LedgerDataHolder.remapKey(mva.getKey(), subsLookup);
				
				newInnerMap.put(newKey, mva.getValue());
			}
			
		}
		
		return new LedgerDataHolder(
			this.isProtected,
			this.periodConstraints,
			newLinesMap
		);
	}
	
	/**
	 * Dimensions without an entry in the substitution map get a null slot.
	 */
	private static Map<Integer,Integer>[] lookupMaps(final Label[] dims, final Map<Label, Map<Integer, Integer>> map) {
		@SuppressWarnings({"unchecked"})
		final Map<Integer,Integer>[] subsLookup = new Map[dims.length];
		for (int i = 0; i < dims.length ; i++) {
			subsLookup[i] = map.get(dims[i]);
		}
		return subsLookup;
	}
	
	private static boolean allEmpty(final Map<Integer,Integer>[] subsLookup) {
		// Null and empty maps both count as no substitution.
		for (final Map m: subsLookup) {
			if (m == null) continue;
			if (!m.isEmpty()) return false;
		}
		return true;
	}
	
	/**
	 * Example: with slots [null, {5→7}], tuple (3, 5) becomes (3, 7), while (3, 4) stays (3, 4)
	 * because 4 has no mapping.
	 */
	private static MemberIds remapKey(final MemberIds key, final Map<Integer, Integer>[] subsLookup) {
		
		final int size = key.size();
		// 计算新的key
		final int[] ids = new int[size];
		for (int i=0;i<size;i++) {
			
			final int oldId = key.idAt(i);
			
			if (subsLookup[i] == null) {
				ids[i] = oldId;
				continue;
			}
			
			final Integer newId = subsLookup[i].get(oldId);

			// members without a substitution keep their id
			if (newId == null) {
				ids[i] = oldId;
			} else {
				ids[i] = newId;
			}
			
		}
		
		return MemberIds.fromArray(ids);
	}
	
	
	/**
	 * Logs only BAL values, cast to LongLedgerValue, and chooses the test by the tuple's second
	 * id. For ids 8 and 6 a value is reported when longAt(10) is non-zero; for any other id, when
	 * longAt(10) differs from longAt(9).
	 */
	public void printContent(final LocalizedName echo, final DimensionTupleLayout factory) {

		echo.log("Printing LedgerDataHolder content.");

		for (final Map.Entry<LedgerKey,Map<MemberIds,LedgerValue>> line : this.lines.entrySet()) {

			final String tag = line.getKey().toString();
			
			for (final Map.Entry<MemberIds, LedgerValue> values : line.getValue().entrySet()) {

				final MemberIds ids = values.getKey();
				final LedgerValue value =values.getValue();
				if (value.getRange() != com.misalia.app.common.dimension.model.DimensionType.BAL) {
					continue;
				}

				final LongLedgerValue l = (LongLedgerValue)value;
				switch(ids.idAt(1)) {
					case 8:
						if (l.longAt(10) == 0) {
							// Inside the switch, continue skips to the next entry of the inner
							// loop.
							continue;
						}
						echo.report(tag, factory.toTupleSpec(ids), value == null ? null:value.getRange(), value);
						break;
					case 6:
						if (l.longAt(10) == 0) {
							continue;
						}
						echo.report(tag, factory.toTupleSpec(ids), value == null ? null:value.getRange(), value);
						break;
					default:
						if (l.longAt(10) != l.longAt(9)) {
							echo.report(tag, factory.toTupleSpec(ids), value == null ? null:value.getRange(), value);
						}
				}
			}
		}

		echo.log("Ended printing LedgerDataHolder content.");
	}
	
	
	/**
	 * Throws a RuntimeException naming the first difference found. The checks run in order: flag,
	 * constraints, key sets, tuple sets per key, then each value. Values must be ValueVector
	 * instances to be compared.
	 */
	static void assertEqual(final LedgerDataHolder x, final LedgerDataHolder y) {
		if (x == y) return;
		if (x.isProtected != y.isProtected)
			throw new RuntimeException("x.isProtected = " + x.isProtected + ", y.isProtected = " + y.isProtected);
		if (!x.periodConstraints.equals(y.periodConstraints))
			throw new RuntimeException("x.periodConstraints = " + x.periodConstraints + ", y.periodConstraints = " + y.periodConstraints);
		if (!x.lines.keySet().equals(y.lines.keySet()))
			throw new RuntimeException("x.lines.keySet() = " + x.lines.keySet() + ", y.lines.keySet() = " + y.lines.keySet());
		for (final Map.Entry<LedgerKey,Map<MemberIds,LedgerValue>> xLinesInLedgerInstance : x.lines.entrySet()) {
			final Map<MemberIds,LedgerValue> yLinesInLedgerInstance = y.lines.get(xLinesInLedgerInstance.getKey());
			if (!xLinesInLedgerInstance.getValue().keySet().equals(yLinesInLedgerInstance.keySet()))
				throw new RuntimeException("LedgerTag : "+xLinesInLedgerInstance.getKey()+" xLinesInLedgerInstance.keySet() = " + xLinesInLedgerInstance.getValue().keySet() + ", yLinesInLedgerInstance.keySet() = " + yLinesInLedgerInstance.keySet());
			for (final Map.Entry<MemberIds,LedgerValue> xValuesInLedgerInstanceLine : xLinesInLedgerInstance.getValue().entrySet()) {
				final ValueVector xValues = (ValueVector)xValuesInLedgerInstanceLine.getValue();
				final ValueVector yValues = (ValueVector)yLinesInLedgerInstance.get(xValuesInLedgerInstanceLine.getKey());
				if (xValues.equals(yValues)) continue;
				throw new RuntimeException("LedgerTag : "+xLinesInLedgerInstance.getKey()+", MemberTuple : " + xValuesInLedgerInstanceLine.getKey() + " xValues = " + xValues + ", yValues = " + yValues);
			}
		}
	}
	
	@Override
	public InputStream openStream() {
		// The pipe produces its content by calling this holder's writeTo.
		final StreamPipe streamSource = new LedgerDataHolderStream(this);
		try {
			return streamSource.getInputStream();
		} catch (RuntimeException | Error e) {
			// On failure the pipe is cancelled before the error is rethrown, and it is released in
			// every case.
			streamSource.cancel();
			throw e;
		} finally {
			streamSource.release();
		}
	}
}
