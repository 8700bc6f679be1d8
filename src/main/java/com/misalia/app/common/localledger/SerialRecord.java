/*
 * Models string-valued ledger values that carry their dimension type, and the codecs that rebuild
 * them. Each codec wraps one factory, and that factory gives every record it creates its own type
 * and itself as the factory. Records later derived by concat or the other tuple builders therefore
 * keep that type. Reading from text, from bytes or from a DataInput all ends in the factory's
 * create call.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.StringTuple;
import com.misalia.app.common.calc.TupleFactory;
import com.misalia.app.common.calc.VectorFactorySpec;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.DataEncoder;

import java.io.DataInput;
import java.io.OutputStream;

/**
 * A ledger value of strings (text, enum and note cells), tagged with the range it was made for.
 * RecordSerializer writes it as the range's byte followed by the compact text.
 */
final class SerialRecord extends StringTuple implements LedgerValue {

    /**
     * Each codec is bound to one factory; the codecs built on RecordFactory stamp their records
     * with the type given here, so DEFAULT_CODEC yields records of type NONE.
     */
    static final VectorFactorySpec<SerialRecord> DEFAULT_CODEC = new Codec(new RecordFactory(DimensionType.NONE));
    static final VectorFactorySpec<SerialRecord> ENUM_CODEC = new Codec(new RecordFactory(DimensionType.ENUM));
    static final VectorFactorySpec<SerialRecord> NOTE_BAL_CODEC = new Codec(new RecordFactory(DimensionType.NOTE_BAL));
    static final VectorFactorySpec<SerialRecord> NOTE_FLOW_CODEC = new Codec(new NoteFlowCellFactory());
    static final VectorFactorySpec<SerialRecord> NOTE_TEXT_CODEC = new Codec(new NoteTextCellFactory());
    static final VectorFactorySpec<SerialRecord> ENUM_BAL_CODEC = new Codec(new RecordFactory(DimensionType.ENUM_BAL));
    static final VectorFactorySpec<SerialRecord> ENUM_FLOW_CODEC = new Codec(new RecordFactory(DimensionType.ENUM_FLOW));

    private final DimensionType type;
    private final TupleFactory factory;

    /**
     * The factory passed here is what factory() returns, so it decides the type of every record
     * derived from this one.
     */
    SerialRecord(DimensionType type, TupleFactory factory, String[] values) {
        super(values);
        this.type = type;
        this.factory = factory;
    }

    DimensionType getType() {
        return type;
    }

    /**
     * Reports the dimension type, the same value as getType.
     */
    @Override
    public DimensionType getRange() {
        return type;
    }

    @Override
    public boolean isSingle() {
        return false;
    }

    /**
     * withElement, builder and concat give records of this record's range.
     */
    @Override
    protected TupleFactory factory() {
        return factory;
    }

    @Override
    public LedgerValue combineWith(com.misalia.app.common.calc.ValueVector other) {
        // The cast holds because concat builds its result through factory(), which here creates
        // SerialRecords.
        return (LedgerValue) concat(other);
    }

    @Override
    public void writeTo(OutputStream out, RecordSerializer serializer) {
        // The serializer, not the record, decides how a string record is written.
        serializer.serialize(this, out);
    }

    void writeTo(DataEncoder encoder) {
        writeCompact(encoder);
    }

    /**
     * Creates the records of one range.
     */
    private static final class RecordFactory extends TupleFactory {

        private final DimensionType type;

        RecordFactory(DimensionType type) {
            this.type = type;
        }

        @Override
        protected StringTuple createTuple(String[] values) {
            // Passing this as the factory keeps records derived from the new one on the same type.
            return new SerialRecord(type, this, values);
        }
    }

    /**
     * Reads records back from the compact text (as bytes in UTF-8 too) or from a DataInput.
     */
    private static final class Codec implements VectorFactorySpec<SerialRecord> {

        private final TupleFactory factory;

        Codec(TupleFactory factory) {
            this.factory = factory;
        }

        @Override
        public SerialRecord ofSize(int size) {
            // A record of the given size starts with that many null strings.
            return (SerialRecord) factory.create(new String[size]);
        }

        @Override
        public SerialRecord fromText(boolean hasPrefix, String text) {
            return (SerialRecord) factory.create(StringTuple.parse(text));
        }

        @Override
        public SerialRecord fromBytes(boolean hasPrefix, byte[] buffer, int offset, int length) {
            // The bytes are decoded as UTF-8 and then parsed exactly as fromText parses a string.
            return fromText(hasPrefix, new String(buffer, offset, length, Charsets.UTF_8));
        }

        @Override
        public SerialRecord read(boolean hasPrefix, DataInput dataInput) {
            // The strings read here go through the same factory as the text path, so the record
            // gets the codec's type.
            return (SerialRecord) factory.create(StringTuple.readArray(dataInput));
        }
    }
}
