/*
 * Builds lazy table sources whose tables wrap the owner's account list as it stands when each
 * table is created.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.LazyTableSource;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.common.binding.TableSource;

class UserAccountsProvider implements TableSourceFactory {
    final UserAccountModel owner;

    UserAccountsProvider(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public TableSource create(Object range) {
        // The range is ignored; each call makes a new source.
        return new LazyTableSource(new UserAccountsPageSource(this));
    }
}
