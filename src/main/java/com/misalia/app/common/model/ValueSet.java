package com.misalia.app.common.model;

import com.misalia.app.common.dimension.model.Member;

import java.util.List;

/**
 * The values that a dimension offers to a selection: its members that may be chosen.
 */
public interface ValueSet extends ValueModel<List<Member>> {
}
