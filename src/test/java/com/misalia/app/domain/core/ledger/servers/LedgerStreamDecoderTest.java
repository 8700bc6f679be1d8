/*
 * Feeds one encoded entry through LedgerStreamDecoder into a recording LedgerSink. It checks that
 * an entry whose values list is empty still reaches the sink once the decoder is closed, arriving
 * as the member key {7} paired with the shared EmptyRange value.
 */
package com.misalia.app.domain.core.ledger.servers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.misalia.app.common.localledger.EmptyRange;
import com.misalia.app.common.localledger.LedgerValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LedgerStreamDecoderTest {

    @Test
    void lastEntryWithoutValuesReachesTheSink() {
        final List<int[]> keys = new ArrayList<>();
        final List<LedgerValue> values = new ArrayList<>();
        final LedgerStreamDecoder decoder = new LedgerStreamDecoder(new LedgerSink() {
            @Override
            public int size() {
                return 1;
            }

            @Override
            public void add(final int[] key, final LedgerValue value) {
                // The key is cloned so the recorded copy stays as it was, even if the array handed
                // in is changed after add returns.
                keys.add(key.clone());
                values.add(value);
            }

            @Override
            public void flush2() {
            }
        });

        // One entry: the id list's length, member id 7, then a values length of 0 ending the stream.
        decoder.write(new byte[] {0, 0, 0, 4, 0, 0, 0, 7, 0, 0, 0, 0}, 0, 12);
        decoder.close();

        assertEquals(1, values.size());
        assertArrayEquals(new int[] {7}, keys.get(0));
        // An identity check: the empty value must be EmptyRange.INSTANCE itself, not just an equal
        // object.
        assertSame(EmptyRange.INSTANCE, values.get(0));
    }
}
