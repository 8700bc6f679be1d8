package com.misalia.basis.validation;

import com.misalia.basis.message.Message;

/**
 * <p> A value that checks itself; NestedRule asks the values of an entity's members. </p>
 */
public interface NestedValidator {

    /**
     * @return error messages; null or empty when the value is valid
     */
    Message[] validate();
}
