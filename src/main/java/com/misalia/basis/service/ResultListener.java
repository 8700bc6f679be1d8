package com.misalia.basis.service;

import com.misalia.basis.message.OperationResult;

/**
 * Is told the result of an operation that the user should see (a licence check, a submission):
 * a dialog shows it. An implementation overrides showResult; onResult hands on to it.
 */
public interface ResultListener {

    void showResult(OperationResult result);

    default void onResult(final OperationResult result) {
        showResult(result);
    }
}
