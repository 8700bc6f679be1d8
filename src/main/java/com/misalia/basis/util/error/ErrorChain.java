package com.misalia.basis.util.error;

/**
 * Interface to a single error chain.
 *
 * @param <E> the exception type describing the chain
 * @param <T> a generic type that represents each chain link
 */
public interface ErrorChain<E extends Exception, T> {


    /**
     * Returns the chain root.
     * @param startingError the error the chain starts from
     * @return the chain root
     */
    public T getRoot( final E startingError );


    /**
     * Returns the link that follows the given one in the chain.
     * @param currentLink the current link
     * @return the next link in the chain
     */
    public T getNext( final T currentLink );


    /**
     * Returns the depth for a given link.
     * @param link the link to look for
     * @return the link depth
     */
    public int getDepth( final T link );


    /**
     * Returns the count for a given link.
     * @param link the link to look for
     * @return the link count
     */
    public int getCount( final T link );


    /**
     * Returns all the node paths for a given error.
     * @param error the target error
     * @return all the node path in the error chain
     */
    public int[][] getPaths( final E error );


    /**
     * Returns all node names by index.
     * @param error the target error
     * @return all the node names in the error chain
     */
    public String[] getNames( final E error );


    /**
     * Returns the index associated with the link.
     * @param link the link to look for
     * @return the index associated with the link
     */
    public int getIndex( T link );


    /**
     * Returns the text associated with this link.
     * @param link the link to look for
     * @return the text associated with this link
     */
    public String getText( T link );


    /**
     * Local and detailed message for given error.
     * @param error the error exception to convert
     * @param locale the locale in which the message is returned
     * @return localized text describing the error
     */
    public String localize( final E error, final String locale );


    /**
     * Converts a node name into the object that is printed for it.
     * @param className the node name
     * @return the printable form of the name
     */
    public Object lookup( final String className );

}
