/*
 * Keeps a running long sum that add increases and getTotal reads back.
 */
package com.misalia.client;

public class ByteCounter {

    private long total = 0L;

    public void add(long l) {
        this.total += l;
    }

    public long getTotal() {
        return total;
    }

}
