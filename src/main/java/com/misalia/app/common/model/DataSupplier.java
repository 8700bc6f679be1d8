package com.misalia.app.common.model;

/**
 * What a settings model reads its data from: the data as it is now (a
 * {@link com.misalia.app.common.ui.ModelScope} of the expression editor).
 */
public interface DataSupplier extends com.misalia.app.common.ui.ModelScope<Object> {

    @Override
    Object get();
}
