/*
 * Turns one array of member indices into another; LedgerSchema.getMapper supplies one.
 */
package com.misalia.app.common.localledger;

public interface IndexMapper {

   int[] mapIndices(int[] indices);
}
