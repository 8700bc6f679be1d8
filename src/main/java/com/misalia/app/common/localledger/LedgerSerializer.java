/*
 * Serializes ledger data from the abstract accessors into a binary layout, optionally
 * gzip-compressed, or into XML, and reads the binary layout back into a LedgerConfigurer. The
 * binary form is a protected flag, a ledger count, then for each key three UTF labels, three
 * period ints, an index count and that many entries written by LineDataWriter. readData consumes
 * the same order and reads each entry as member ids followed by a tagged cell. sizeInBytes
 * measures the uncompressed binary form. Checked exceptions escape unwrapped through sneakyThrow,
 * except in appendXml.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.CountingDataOutput;
import com.misalia.basis.util.lang.DataEncoder;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

abstract class LedgerSerializer {

	/**
	 * Ledger DataをDecompressしながら、読み込む。
	 */
	static void readGzipData(InputStream in, LedgerConfigurer result) throws IOException {
		// Neither wrapper is closed here, so in stays open for the caller.
		GZIPInputStream gzipIn = new GZIPInputStream(in);
		DataInputStream dataIn = new DataInputStream(gzipIn);
		readData(dataIn, result);
	}

	/**
	 * 保護状態であるか。protected属性として書き出される。
	 */
	abstract boolean isEnabled();

	abstract Map<LedgerKey, PeriodConstraint> getPeriods();

	abstract int getIndexCount(LedgerKey tag);

	abstract void forEachIndex(LedgerKey key, CellProcessor proc);

	/**
	 * Ledger Dataをcompressしながら、書き込む。
	 */
	public final void writeTo(OutputStream out) {
		try {
			// close is overridden so the finally block frees the deflater without closing out; def
			// is the deflater field inherited from DeflaterOutputStream.
			GZIPOutputStream gzip = new GZIPOutputStream(out) {
				@Override
				public void close() {
					// releases the deflater only; out stays open for the caller
					def.end();
				}
			};
			try {
				DataOutputStream dataOut = new DataOutputStream(gzip);
				writeData(dataOut);
				dataOut.flush();
				// finish writes the remaining compressed bytes and the gzip trailer; without it
				// the stream would be truncated, because close no longer does this.
				gzip.finish();
			} finally {
				// Frees the native deflater even when writing fails.
				gzip.close();
			}

		} catch (Throwable ouch) {
			throw sneakyThrow(ouch);
		}
	}

	final void writeData(DataOutput out) {

		try {
			out.writeBoolean(isEnabled());

			Map<LedgerKey, PeriodConstraint> ledgerMap = getPeriods();
			// The keys are copied first so the count written matches the entries that follow, in
			// keySet order, which is the order readData reads them back.
			LedgerKey[] tags = new LedgerKey[ledgerMap.size()];

			int ix = 0;
			for (LedgerKey tag : ledgerMap.keySet()) {
				tags[ix++] = tag;
			}

			out.writeInt(tags.length);

			for (LedgerKey tag : tags) {
				final int indexCount;

				// Labels are written as UTF strings and rebuilt with Label.of in readData.
				out.writeUTF(tag.getLedger().toString());
				out.writeUTF(tag.getScenario().toString());
				out.writeUTF(tag.getFiscalYear().toString());

				PeriodConstraint periods = ledgerMap.get(tag);
				out.writeInt(periods.getLeafPeriodCount());
				out.writeInt(periods.getFirstOpenPeriod());
				out.writeInt(periods.getLastOpenPeriod());

				// For a zero count nothing follows, which matches readData's entry loop running
				// zero times.
				indexCount = getIndexCount(tag);
				out.writeInt(indexCount);

				if (indexCount != 0) {
					forEachIndex(tag, new LineDataWriter(this, out));
				}
			}
		} catch (Throwable ouch) {
			throw sneakyThrow(ouch);
		}
	}

	/**
	 * Writes the length first and then each element, so an empty array is just a 0.
	 */
	static void writeIntArray(DataOutput out, int[] indexes) throws IOException {
		out.writeInt(indexes.length);
		for (int p : indexes)
			out.writeInt(p);
	}

	static void readData(DataInput in, LedgerConfigurer result) {

		try {
			// The leading boolean is the isEnabled value from writeData, applied here as the
			// read-only flag.
			result.setReadOnly(in.readBoolean());
			final int tagSize = in.readInt();

			for (int i = 0; i < tagSize; i++) {
				Label ledgerLabel = Label.of(in.readUTF());
				Label scenarioLabel = Label.of(in.readUTF());
				Label fiscalYearLabel = Label.of(in.readUTF());

				// For each ledger the configurer receives calls in stream order: setKey,
				// setConstraint, setPeriodIndex with the entry count, then one putAt per entry.
				result.setKey(new LedgerKey(ledgerLabel, scenarioLabel, fiscalYearLabel));

				// Period Index
				int leafPeriodCount = in.readInt();
				int firstOpenPeriod = in.readInt();
				int lastOpenPeriod = in.readInt();
				PeriodConstraint periodIndexes = new PeriodConstraint(leafPeriodCount, firstOpenPeriod, lastOpenPeriod);
				result.setConstraint(periodIndexes);

				final int entryCount = in.readInt();
				result.setPeriodIndex(entryCount);
				for (int k = 0; k < entryCount; k++)
					result.putAt(MemberIds.readIds(in), CellCodec.readTagged(in));
			}

		} catch (Throwable ouch) {
			throw sneakyThrow(ouch);
		}
	}

	public final String toXmlString() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}

	public final long sizeInBytes() {
		// Counts the bytes writeData produces without compressing them, so the result is the
		// uncompressed binary size.
		CountingDataOutput aos = new CountingDataOutput();
		writeData(aos);
		return aos.size;
	}

	/**
	 * Unlike the binary paths, an IOException arriving here is wrapped in a RuntimeException.
	 */
	public final void appendXml(final Appendable appendable) {
		try {
			appendXmlBody(appendable);
		} catch (IOException ouch) {
			throw new RuntimeException(ouch);
		}
	}

	private void appendXmlBody(final Appendable appendable) throws IOException {
		try {
			ArrayUtil.checkNotNull(appendable, getClass(), "appendXmlImpl",
					"appendable");

			// This writer is passed to LedgerXmlWriter as the key writer and writes straight to
			// appendable; cell values use the escaping encoder built below instead.
			BuilderWriter dataWriter = new BuilderWriter(appendable);

			appendable.append("<ledger-data");
			XmlWriter.appendAttribute(appendable, "protected", isEnabled());
			appendable.append(">");

			Map<LedgerKey, PeriodConstraint> ledgerMap = getPeriods();

			for (LedgerKey tag : ledgerMap.keySet()) {
				PeriodConstraint periods = ledgerMap.get(tag);
				// Fails the whole export if a key maps to no period constraint.
				if (periods == null) {
					throw new IllegalStateException(
							"PeriodConstraint not found. LedgerTag:" + tag + ".");
				}

				appendable.append("<ledger-instance");
				XmlWriter.appendAttribute(appendable, "ledger-label", tag.getLedger());
				XmlWriter.appendAttribute(appendable, "scenario-label", tag.getScenario());
				XmlWriter.appendAttribute(appendable, "fiscal-year-label", tag.getFiscalYear());
				XmlWriter.appendAttribute(appendable, "leaf-period-count", periods.getLeafPeriodCount());
				XmlWriter.appendAttribute(appendable, "first-open-period", periods.getFirstOpenPeriod());
				XmlWriter.appendAttribute(appendable, "last-open-period", periods.getLastOpenPeriod());
				appendable.append(">");

				// Values pass through the XML text escaper before reaching appendable.
				DataEncoder encoder = new BuilderWriter(
						XmlWriter.wrapAppendable(XmlWriter.TEXT_ESCAPER, appendable));
				forEachIndex(tag, new LedgerXmlWriter(this, appendable, dataWriter, encoder));

				appendable.append("</ledger-instance>");
			}

			appendable.append("</ledger-data>");

		} catch (Throwable ouch) {
			throw sneakyThrow(ouch);
		}
	}

	// 検査例外を包まずにそのまま再送出する。
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
