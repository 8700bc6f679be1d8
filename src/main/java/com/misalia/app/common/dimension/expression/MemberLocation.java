/*
 * Holds which member path a member lies on and its offset there.
 */
package com.misalia.app.common.dimension.expression;

final class MemberLocation {
    final int index;
    final int position;

    MemberLocation(int index, int position) {
        this.index = index;
        this.position = position;
    }
}
