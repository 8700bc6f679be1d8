package com.misalia.app.domain.core.cache;

import com.misalia.basis.persistence.InstanceFactory;
import com.misalia.basis.util.lang.ChangeCounter;

/**
 * データベースからのインスタンスを生成する工場です。
 */
class ApplicationRegistryFactory extends InstanceFactory<ApplicationRegistry> {
    /**
     * Ignores its arguments and always reloads every record from the database.
     */
    @Override
    public ApplicationRegistry create(
            final int order,
            final ApplicationRegistry obsoletedInstance,
            final boolean needsCreation) {
        return ApplicationRegistry.load();
    }

    public ChangeCounter getProvider() {
        return PageCache.getCounter();
    }
}
