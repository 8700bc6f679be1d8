/*
 * A notice command tied to a contributor editor. It passes the frame and the repository, account,
 * form, bundle and view services unchanged to NoticeCommand, and keeps the editor so that it can
 * decide whether the notice is enabled.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.account.AccountStore;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.swing.common.NoticeCommand;
import com.misalia.app.uimodel.files.ViewEvent;

import javax.swing.JFrame;

class ExecutionNoticePanel
    extends NoticeCommand
{
    final ContributorEditorPanel owner;
    ExecutionNoticePanel( ContributorEditorPanel contents,
        JFrame frame, PropertyOwner propertyOwner,
        RecordRepository recordRepository,
        AccountStore accountStore,
        FormBuilder formBuilder, BundleLoader bundleLoader,
        ViewContext viewContext
    ) {
        super( frame, propertyOwner,
            recordRepository, accountStore,
            formBuilder, bundleLoader, viewContext
        );
        owner = contents;
    }
    @Override public boolean isNoticeEnabled() {
        // With no current record the notice is disabled and the event setting is not read;
        // otherwise the model decides whether the execution-notice-setting event is enabled.
        if ( owner.model.getCurrentRecord() == null ) { return false; }
        return(
            owner.model.isEventEnabled(
                ViewEvent.EXECUTION_NOTICE_SETTING_SELECTED
            )
        );
    }
}
