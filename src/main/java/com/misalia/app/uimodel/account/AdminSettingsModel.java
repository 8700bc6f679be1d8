/*
 * Exposes the selected settings profile of a ProfileEditor together with two toggle models for the
 * left and right panels. The editor is also passed to the BaseModel constructor, and both toggles
 * are built with this model as their owner during field initialisation.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.domain.security.users.SettingsProfile;
import com.misalia.app.uimodel.account2.ProfileEditor;
import com.misalia.basis.util.logging.Logger;

public final class AdminSettingsModel
extends BaseModel
{
    // CONSTANTS ===============================================================
    
    private static final Logger LOG =
            new Logger(AdminSettingsModel.class);
    
    // INSTANCE FIELDS =========================================================
    
    private final ProfileEditor settings;
    
    /**
     * The toggle objects are created once per model, and the getters return these same instances.
     */
    private final ToggleModel leftPanel =
            new LockFlag(this);
    
    private final ToggleModel rightPanel =
            new ActiveFlag(this);
    
    // CONSTRUCTORS ============================================================
    
    AdminSettingsModel(ProfileEditor settings)
    {
        super(settings);
        
        this.settings = settings;
    }
    
    // PUBLIC BEAN ACCESSORS ===================================================
    
    final SettingsProfile getSettingsProfile()
    {
        // Reads the editor's selection on each call rather than keeping a copy.
        return settings.getSelectedItem();
    }
    
    
    public ToggleModel getLeftPanel()
    {
        return leftPanel;
    }
    
    
    public ToggleModel getRightPanel()
    {
        return rightPanel;
    }
}
