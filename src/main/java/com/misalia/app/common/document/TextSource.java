/*
 * Single-method supplier of a text string, returned by CellSpec2 as its label.
 */
package com.misalia.app.common.document;

interface TextSource {
    String getText();
}
