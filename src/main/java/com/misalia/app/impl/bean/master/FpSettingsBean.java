/*
 * Holds one flag, false until its setter is called, behind the getter and setter its interfaces
 * declare; the flag is serialized with the bean.
 */
package com.misalia.app.impl.bean.master;

import com.misalia.app.data.model.entity.TaskSetting;
import com.misalia.app.api.service.master.FpSettings;

import java.io.Serializable;

public class FpSettingsBean implements FpSettings, TaskSetting, Serializable {

    private boolean fpUserPasswordEnabled;

    @Override
    public boolean getFpUserPasswordEnabled() {
        return fpUserPasswordEnabled;
    }

    @Override
    public void setFpUserPasswordEnabled(final boolean enabled) {
        this.fpUserPasswordEnabled = enabled;
    }
}
