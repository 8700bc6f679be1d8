package com.misalia.basis.types.value;

import com.misalia.basis.label.Labeled;

/**
 * A style that a list offers, named by its label.
 */
public interface StyleSpec extends Labeled {
}
