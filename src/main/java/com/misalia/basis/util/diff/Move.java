package com.misalia.basis.util.diff;

/**
 * Steps along the edit path: DOWN deletes an old item, RIGHT inserts a new one.
 */
enum Move {
    /**
     * DOWN advances the old list index; RIGHT advances the new list index.
     */
    DOWN, RIGHT;
}
