package com.misalia.basis.meta;

import com.misalia.basis.message.Message;

/**
 * A rule attached to a class of objects: it checks one object and reports what is wrong with it.
 */
public interface Annotation {

    /**
     * @param target the object checked
     * @param context what the check needs beside the object, or null
     * @return the errors found; null or an empty array when there are none
     */
    Message[] validate(Object target, Object context);
}
