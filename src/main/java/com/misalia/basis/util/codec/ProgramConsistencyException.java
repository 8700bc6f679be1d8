package com.misalia.basis.util.codec;

/**
 * Thrown whenever an error that cannot be fixed at runtime has been found.
 */
public class ProgramConsistencyException extends RuntimeException {

    /** The name of the class in which the error was found */
    private final String className;


    /** The name of the method in which the error was found */
    private final String methodName;


    /**
     * This exception is thrown whenever an internal error is detected
     * that cannot be corrected at runtime.
     * @param type the class in which the error was found
     * @param methodName the method in which the error was found
     * @param innerException an inner exception if one is available; this value can be null
     * @param message descriptive information about the error
     */
    public ProgramConsistencyException(
            final Class type,
            final String methodName,
            final Throwable innerException,
            final String message
    ) {
        // innerException may be null. getMessage then omits the cause section.
        super( message, innerException );
        // type is required here, and a null type throws NullPointerException.
        this.className      = type.getName();
        this.methodName     = methodName;
    }


    /**
     * Returns the class in which the problem occurred.
     * @return the originating class
     */
    public String getClassName() {
        return className;
    }


    /**
     * Returns the method in which the problem occurred.
     * @return the originating method
     */
    public String getMethodName() {
        return methodName;
    }


    /**
     * Returns the error message.
     * @return a multi-line message of arbitrary length
     */
    @Override
    public String getMessage() {
        // Overriding getMessage puts this banner into toString and stack traces. super.getMessage
        // keeps the raw text.
        final StringBuilder message = new StringBuilder();
        message.append( "\n* * * * * Program Consistency Exception * * * * *" )
            .append( "\nClass  : " ).append( getClassName() )
            .append( "\nMethod : " ).append( getMethodName() )
            .append( "\nMessage: " ).append( super.getMessage() );

        // Only the direct cause is described, not deeper causes.
        if ( null != getCause() ) {
            message.append( "\n[Causal Exception]" )
                .append( "\n\tClass  : " ).append( getCause().getClass() )
                .append( "\n\tMessage: " ).append( getCause().getMessage() );
        }

        message.append( "\n* * * * * * * * * * * * * * * * * * * * * * * * *\n" );

        return message.toString();
    }

}
