package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.model.ViewModel;

import javax.swing.JMenu;

/**
 * Column-width reset menu helper.
 *
 * <p>Builds the "reset column widths" menu with two entries: one that resets the
 * widths of the selected document ({@link ResetSelectedAction}) and one that resets
 * all cached widths ({@link ResetAllAction}).</p>
 */
public class ColumnWidthMenus {

    /**
     * Create the column-width reset menu.
     *
     * <p><strong>Caption keys used:</strong></p>
     * <ul>
     *   <li>{@code menu.reset.column.widths}: Parent menu label.</li>
     *   <li>{@code menu.reset.selected}: Reset selected document.</li>
     *   <li>{@code menu.reset.all}: Reset all documents.</li>
     * </ul>
     *
     * @param model The view model used as the caption binding context and by the actions.
     * @param loc A locale context.
     * @return The populated menu ready to add to a parent menu.
     */
    public static JMenu createResetWidthsMenu(DocumentFormModel model, LocaleContext loc) {
        // Each row pairs a caption key with its action; both actions share the one model, so both
        // are disabled while the model is busy.
        Object[][] actions = {
                { "menu.reset.selected", new ResetSelectedAction(model) },
                { "menu.reset.all", new ResetAllAction(model) },
        };
        // The parent label key goes to the same bundle as the entry keys.
        return buildMenu(model, loc, "menu.reset.column.widths", actions);
    }

    /**
     * Build a menu from a key and actions list.
     *
     * @param model Caption binding model.
     * @param loc Locale context.
     * @param key Caption key for the menu label.
     * @param actions Array of caption-key/action pairs.
     * @return Menu populated with the provided actions.
     */
    private static JMenu buildMenu(ViewModel model, LocaleContext loc, String key, Object[][] actions) {
        // The bundle comes from this package's Captions class, so all three keys used by
        // createResetWidthsMenu must be defined there.
        CaptionBundle bundle = CaptionBundles.of(Captions.class);
        return CaptionBinder.createMenu(model, bundle, key, actions);
    }
}
