package com.misalia.basis.store.entity;

import java.io.Serializable;

/**
 * A period of validity or size.
 */
public interface Period extends Serializable {
}
