package com.misalia.app.common.channel;

import com.misalia.basis.label.Labeled;

/**
 * A channel that a logger writes to.
 */
public interface Channel extends Labeled {

    Enum<?> getType();
}
