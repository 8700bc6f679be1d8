package com.misalia.basis.data.item;

import com.misalia.basis.model.dimension.Member;

/**
 * An item that a selector lists and the user picks by its name: a member named by its label.
 */
public interface NamedItem extends Member {
}
