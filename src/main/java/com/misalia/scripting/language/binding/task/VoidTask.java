/*
 * Base for tasks without a value: getResult always returns null.
 */
package com.misalia.scripting.language.binding.task;

public abstract class VoidTask extends BaseTask {

    public Void getVoidResult() {
        return null;
    }

    @Override
    public Object getResult() {
        return getVoidResult();
    }
}
