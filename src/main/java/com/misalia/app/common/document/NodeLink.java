/*
 * Chain link: each one yields a loop item and its successor.
 */
package com.misalia.app.common.document;

interface NodeLink {
    NodeLink getNext();

    LoopItem getItem();
}
