/*
 * Turns Hibernate's StaleObjectStateException into a BlobException carrying message 004 from
 * BlobMessages.
 */
package com.misalia.basis.blob;

import org.hibernate.StaleObjectStateException;

public class StaleStateException extends BlobException {

    public StaleStateException(StaleObjectStateException cause) {
        super(BlobMessages.log.newMessage("004"));
    }

}
