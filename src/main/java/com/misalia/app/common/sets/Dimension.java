package com.misalia.app.common.sets;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.metadata.ApplicationMetadata;

import java.util.List;

/**
 * A dimension whose value a dimension dialog chooses: its members, each keying a set of
 * dimensions that the dialog's member table edits (the dimension's metadata).
 */
public interface Dimension extends ApplicationMetadata {

    /** The members that the dialog lists. */
    List<Member> getMembers();
}
