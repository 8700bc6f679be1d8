/*
 * Builds a BasePanel subclass over a mocked application model and state property, and calls
 * createPanel once to record what it was built for. The test then changes the stubs for the
 * state's extra values and for the application info, and checks hasChanged after each change.
 */
package com.misalia.app.swing.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.StateProperty;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * A page is built again when the application or the item selected on it changed since it was
 * built, and only then.
 */
class BasePanelTest {

    @Test
    void hasChangedOnlyForAnotherApplicationOrItem() {
        final ApplicationModel uiModel = mock(ApplicationModel.class);
        final StateProperty uiState = mock(StateProperty.class);
        when(uiModel.getApplicationInfo()).thenReturn(mock(MetadataInfo.class));
        // The old and current values are both "page" and stay that way, so only the extra and the
        // application info vary.
        when(uiState.getOldValue()).thenReturn("page");
        when(uiState.getValue()).thenReturn("page");
        final BasePanel page = new BasePanel(new PanelContext(mock(GadgetContext.class), uiModel, uiState), "page") {
            @Override
            protected JPanel buildPanel() {
                return new JPanel();
            }
        };
        page.createPanel();
        assertFalse(page.hasChanged());
        // another item selected on the same page
        when(uiState.getExtra()).thenReturn("item");
        assertTrue(page.hasChanged());
        when(uiState.getOldExtra()).thenReturn("item");
        assertFalse(page.hasChanged());
        // another application
        when(uiModel.getApplicationInfo()).thenReturn(mock(MetadataInfo.class));
        assertTrue(page.hasChanged());
    }
}
