/*
 * Supplies the current value of a DocumentPanel's main table each time get is called.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.codec.Supplier;

class PageDataSupplier implements Supplier<Object> {
    final DocumentPanel page;

    PageDataSupplier(final DocumentPanel page) {
        this.page = page;
    }

    @Override
    public Object get() {
        return page.mainTable.getValue();
    }
}
