package com.misalia.basis.blob;

public abstract class IdentityUserType
        extends
        AbstractLoggingUserType{

        /**
        copyValue() method simply returns its parameter for identity.
        */
        @Override
        public final Object copyValue(
                Object value ) {
                // Values are shared rather than copied, so they must never be mutated.
                return value;
        }
}
