/*
 * Callback that receives one cell's member index array together with its value.
 */
package com.misalia.app.common.localledger;

public interface CellProcessor {

   void process(int[] indices, LedgerValue value);
}
