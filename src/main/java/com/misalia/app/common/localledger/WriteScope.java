/*
 * Names what a write touches: generation, content, or both.
 */
package com.misalia.app.common.localledger;

public enum WriteScope {

    GENERATION, CONTENT, GENERATION_AND_CONTENT

}
