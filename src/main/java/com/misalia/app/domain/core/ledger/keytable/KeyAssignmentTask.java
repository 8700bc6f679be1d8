/*
 * Resolves each member-id tuple to a key and puts a KeyAssignment carrying the tuple's position
 * and that key on the queue. The table's indexes are tried in order, and the first one with a key
 * wins. A tuple with no key is added to the last index, and a new index is appended first when
 * that one is full. KeyAssignment.NULL is always queued last, and the consumer can treat it as the
 * end of the batch.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.basis.util.concurrent.ConcurrencyUtil;

import java.util.concurrent.BlockingQueue;

class KeyAssignmentTask implements Runnable {

    final BlockingQueue<KeyAssignment> queue;
    final int[][] tuples;
    final LedgerKeyTable table;

    KeyAssignmentTask(
        LedgerKeyTable table,
        BlockingQueue queue,
        int[][] tuples) {

        this.table = table;
        this.queue = queue;
        this.tuples = tuples;
    }

    @Override
    public void run() {
        try {
            assignAll();
        } finally {
            // Runs in finally so the end marker is queued even when assignAll throws, and a
            // consumer waiting on the queue still receives it.
            put(KeyAssignment.NULL);
        }
    }

    private void assignAll() {

        int i = 0;
        for (int[] memberIdTuple : this.tuples) {

            // A null entry ends the batch, and any tuples after it are skipped.
            if (memberIdTuple == null) {
                break;
            }

            try {

                // Integer.MIN_VALUE is what toKey returns for a tuple that has no key in that
                // index.
                int keyValue = Integer.MIN_VALUE;

                boolean hadKey = false;
                for (ShiftedLedgerKeyIndex index : table.indexes) {
                    if ((keyValue = index.toKey(memberIdTuple))
                        != Integer.MIN_VALUE) {
                        hadKey = true;
                        put(new KeyAssignment(i, keyValue));
                        break;
                    }
                }

                if (!hadKey) {

                    ShiftedLedgerKeyIndex index = table.lastIndex();

                    // isFull means the index holds exactly keyCount tuples, so the new tuple goes
                    // into a freshly appended index.
                    if (index.isFull()) {
                        table.appendIndex();
                        index = table.lastIndex();
                    }
                    put(new KeyAssignment(i, index.addIfAbsent(memberIdTuple)));
                }
            } finally {
                // Incremented in finally so that i always matches the position of the tuple in
                // tuples.
                ++i;
            }
        }
    }

    private void put(KeyAssignment assignment) {
        try {
            ConcurrencyUtil.put(queue, assignment);
        } catch (InterruptedException ex) {
            // run cannot throw checked exceptions, so an interrupted put is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }
}
