package com.misalia.basis.model.dimension;

import java.io.Serializable;

/**
 * What a dimension member carries beside its label, such as the type of its dimension.
 */
public interface MemberAttribute extends Serializable {
}
