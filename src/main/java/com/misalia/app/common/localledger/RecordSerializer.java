/*
 * Frames records for an output stream. Each record is encoded into a reusable in-memory buffer as
 * a type byte followed by the record's own encoding through a UTF-8 writer, then the buffer's size
 * is written ahead of its bytes. The buffer, writer and encoder are created on the first serialize
 * call and reused afterwards.
 */
package com.misalia.app.common.localledger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.DataEncoder;

import lombok.SneakyThrows;

/**
 * Supports serialization of {@link SerialRecord} objects.
 */
public final class RecordSerializer {

    private final int bufferSize;

    private ByteArrayOutputStream buffer;

    private Writer writer;

    private DataEncoder encoder;

    public RecordSerializer(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @SneakyThrows
    private void initBuffers() {
        this.buffer = new ByteArrayOutputStream(this.bufferSize);
        this.writer = new OutputStreamWriter(this.buffer, Charsets.UTF_8);
        this.encoder = new BuilderWriter(this.writer);
    }

    /**
     * Writes a length-prefixed record to the stream.
     */
    @SneakyThrows
    final void serialize(final SerialRecord record, final OutputStream target) {

        // Buffers are created lazily and then reused, so each call resets the shared buffer and
        // overwrites the previous record's bytes.
        if (this.buffer == null) {
            initBuffers();
        }

        // Clean up buffers.
        this.buffer.reset();

        // The type byte goes straight into the buffer while the content passes through the writer,
        // which can hold characters back; the flush that follows is needed before the size is
        // read, or the length would fall short.
        writeRecord(record, this.buffer, this.encoder);

        // Flush pending characters into the buffer.
        this.writer.flush();

        // Write contents.
        ArrayUtil.writeInt(this.buffer.size(), target);
        this.buffer.writeTo(target);
    }

    private void writeRecord(
            final SerialRecord record,
            final OutputStream target,
            final DataEncoder encoder
            ) throws IOException {
        target.write((byte)record.getType().ordinal());
        record.writeTo(encoder);
    }
}
