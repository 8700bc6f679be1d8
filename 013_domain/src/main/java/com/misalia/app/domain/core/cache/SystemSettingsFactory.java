package com.misalia.app.domain.core.cache;

import com.misalia.basis.persistence.InstanceFactory;
import com.misalia.basis.util.lang.ChangeCounter;

/**
 * システムデータからのインスタンスを生成する工場です。
 */
class SystemSettingsFactory extends InstanceFactory<SystemSettings2> {
    /**
     * Ignores order, the current value and the refresh flag, and always builds a fresh snapshot
     * from the system record.
     */
    @Override
    public SystemSettings2 create(
            final int order,
            final SystemSettings2 currentValue,
            final boolean dataRefreshing) {
        return SystemSettings2.createFromSystem();
    }

    /**
     * Returns the system record's change counter.
     */
    public ChangeCounter getProvider() {
        return SystemRecord.getCounter();
    }
}
