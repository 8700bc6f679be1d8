package com.misalia.basis.util.codec;

/** Specifies how a Task accesses data. */
public enum LockMode {

	/** No data access */
	NONE,

	/** Read access only */
	READ_ONLY,

	/** Write access */
	READ_WRITE ;
}
