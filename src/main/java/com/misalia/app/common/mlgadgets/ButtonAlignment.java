/*
 * Names the side of a button bar, left or right, that a component joins.
 */
package com.misalia.app.common.mlgadgets;

enum ButtonAlignment {
    LEFT,
    RIGHT
}
