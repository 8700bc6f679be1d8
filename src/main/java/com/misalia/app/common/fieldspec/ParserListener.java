/*
 * Callback interface notified at start, at end, and per item.
 */
package com.misalia.app.common.fieldspec;

public interface ParserListener {

    void start();

    void end();

    void onItem(int depth, int index, RowContext context);

}
