/*
 * A BlobException for one Message; DbSession.deleteObject throws it as the cause of a Hibernate
 * CallbackException.
 */
package com.misalia.basis.blob;

import com.misalia.basis.message.Message;

public class CallbackFailure extends BlobException {

    public CallbackFailure(Message msg) {
        super(msg);
    }

}
