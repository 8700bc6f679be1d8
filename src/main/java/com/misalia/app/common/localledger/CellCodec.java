/*
 * Maps each DimensionType to the codec that builds its values, and encodes or decodes ledger cells
 * around a signed int tag. The tag carries the value's range ordinal, turned negative when the
 * value is single. writeValue emits a length prefix, a one-byte tag and the body, and readValue
 * reads that tag-plus-body span back. writeTagged and readTagged use a four-byte int tag on a
 * DataOutput/DataInput stream instead. Checked exceptions in writeValue are rethrown unwrapped
 * through sneakyThrow.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.calc.VectorFactorySpec;
import com.misalia.basis.util.lang.ArrayUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Ledgerに格納される値のコーディックを取り扱う。
 */
public class CellCodec {

	/**
	 * Bytes the tag takes in the byte-array form; the length prefix counts it along with the body.
	 */
	private static final int TAG_SIZE = 1;

	/**
	 * Indexed by DimensionType ordinal; a type not registered in the static block keeps a null
	 * slot.
	 */
	private static final VectorFactorySpec<? extends LedgerValue>[] CODECS = new VectorFactorySpec[DimensionType
			.values().length];

	static {
		registerCodec(DimensionType.FLOW, CellValueCodecs.FLOW_CODEC);
		registerCodec(DimensionType.BAL, CellValueCodecs.BAL_CODEC);

		// Several types share one codec instance, so only the tag's dimension ordinal tells them
		// apart after decoding.
		registerCodec(DimensionType.NONE, SerialRecord.DEFAULT_CODEC);
		registerCodec(DimensionType.TEXT, SerialRecord.DEFAULT_CODEC);
		registerCodec(DimensionType.ENUM, SerialRecord.ENUM_CODEC);
		registerCodec(DimensionType.BOOL, CellValueCodecs.BOOL_CODEC);
		registerCodec(DimensionType.NOTE_BAL, SerialRecord.NOTE_BAL_CODEC);
		registerCodec(DimensionType.NOTE_FLOW, SerialRecord.NOTE_FLOW_CODEC);
		registerCodec(DimensionType.NOTE_TEXT, SerialRecord.NOTE_TEXT_CODEC);
		registerCodec(DimensionType.ENUM_BAL, SerialRecord.ENUM_BAL_CODEC);
		registerCodec(DimensionType.ENUM_FLOW, SerialRecord.ENUM_FLOW_CODEC);
		registerCodec(DimensionType.BOOL_BAL, CellValueCodecs.BOOL_BAL_CODEC);
		registerCodec(DimensionType.BOOL_FLOW, CellValueCodecs.BOOL_FLOW_CODEC);
		registerCodec(DimensionType.ACCOUNT, SerialRecord.DEFAULT_CODEC);
	}


	private static void registerCodec(DimensionType type, final VectorFactorySpec<? extends LedgerValue> codec) {
		CODECS[type.ordinal()] = codec;
	}

	private static VectorFactorySpec<? extends LedgerValue> codecFor(DimensionType type) {
		return CODECS[type.ordinal()];
	}

	/**
	 * The prefix counts tag plus body, so a byteSize of 10 gives a prefix of 11; readValue expects
	 * offset at the tag and length including it.
	 */
	static void writeValue(OutputStream out, LongLedgerValue cell) {
		try {
			ArrayUtil.writeInt(TAG_SIZE + cell.byteSize(), out);
			out.write((byte) tagOf(cell));
			cell.writeTo(out);

		} catch (Throwable ouch) {
			throw sneakyThrow(ouch);
		}
	}

	/**
	 * Returns null for a null array or a zero length; otherwise the first byte is the tag and the
	 * remaining length minus one bytes go to the codec.
	 */
	public static LedgerValue readValue(byte[] array, int offset, int length) {
		LedgerValue value = null;
		if (array == null)
			return value;
		if (length == 0)
			return value;

		// The byte is sign-extended when widened to int, so a negative single-value tag such as -4
		// decodes as -4, not 252.
		final byte tag = array[offset];
		VectorFactorySpec<? extends LedgerValue> codec = codecFor(decodeDimension(tag));
		value = (LedgerValue) codec.fromBytes(isNegatedTag(tag), array, offset + TAG_SIZE, length - TAG_SIZE);
		return value;
	}

	static LedgerValue readTaggedString(int tag, String s) {
		return (LedgerValue) codecFor(decodeDimension(tag)).fromText(isNegatedTag(tag), s);
	}

	/**
	 * Always decodes as a non-single value, since no tag is read here.
	 */
	static LedgerValue parseValue(DimensionType dimension, String s) {
		return (LedgerValue) codecFor(dimension).fromText(false, s);
	}

	static int tagOf(LedgerValue cell) {
		// Example: range ordinal 3 gives tag 3, or -4 when single; ordinal 0 single gives -1,
		// which keeps it distinct from the non-single tag 0.
		int tag = cell.getRange().ordinal();

		// 単一値は負のタグで表す。
		if (cell.isSingle())
			tag = -tag - 1;

		return tag;
	}

	/**
	 * The tag goes out as a full four-byte int here, unlike the single tag byte in writeValue.
	 */
	static void writeTagged(DataOutput out, LedgerValue cell) throws IOException {
		out.writeInt(tagOf(cell));
		cell.writeTo(out);
	}

	static LedgerValue readTagged(DataInput in) throws IOException {
		final int tag = in.readInt();
		return (LedgerValue) codecFor(decodeDimension(tag)).read(isNegatedTag(tag), in);
	}

	/**
	 * Inverse of tagOf: tag -4 gives ordinal -(-4)-1 = 3, and tag 3 stays 3.
	 */
	private static DimensionType decodeDimension(final int tag) {
		int ordinal;
		if (tag < 0)
			ordinal = -tag - 1;
		else
			ordinal = tag;

		return DimensionType.fromOrdinal(ordinal);
	}

	private static boolean isNegatedTag(int tag) {
		return tag < 0;
	}


	/**
	 * Builds one value per DimensionType from its codec's ofSize(size); the EnumMap keeps the
	 * entries in ordinal order.
	 */
	static Map<DimensionType, LedgerValue> readAllValues(final int size) {
		final DimensionType[] values = DimensionType.values();
		Map<DimensionType, LedgerValue> result = new EnumMap<DimensionType, LedgerValue>(DimensionType.class);
		for (DimensionType t : values) {
			result.put(t, (LedgerValue) codecFor(t).ofSize(size));
		}
		return result;
	}

	// 検査例外を包まずにそのまま再送出する。
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the caught Throwable escapes as itself without being declared;
		// the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
