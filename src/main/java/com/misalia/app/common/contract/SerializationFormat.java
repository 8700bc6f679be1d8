package com.misalia.app.common.contract;

/**
 * The text form in which the licence screen writes out a contract and reads contracts in.
 */
public enum SerializationFormat {

    /** The contracts' XML text, as the licence keeps them. */
    DEFAULT
}
