package com.misalia.app.swing.dimension;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.member.MemberCollection;
import com.misalia.app.common.member.criteria.FormCell;
import com.misalia.app.common.member.criteria.FormCellContext;
import com.misalia.app.common.member.criteria.FormCellItem;
import com.misalia.app.common.member.criteria.FormCellResult;
import com.misalia.app.common.member.criteria.FormCellValue;
import com.misalia.app.common.member.criteria.MemberFilter;
import com.misalia.app.common.style.FormStyles;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.mlgadgets.TextViewDialog;
import com.misalia.framework.ui.action.Action2;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Action that evaluates the member criteria and shows the
 * resulting member list.
 *
 */
public abstract class ShowMemberListAction extends Action2 {
    private final JFrame frame;
    private final AppContext bundleLoader;
    private final PointOfView model;
    private final CaptionBundle captions;

    /**
     * Constructs the action.
     *
     * @param pBundleLoader Loads the multilingual caption bundle.
     */
    protected ShowMemberListAction(JFrame frame, AppContext pBundleLoader, PointOfView pModel) {
        super();
        this.frame = frame;
        this.bundleLoader = pBundleLoader;
        this.model = pModel;
        // Captions are loaded once here, from the Captions bundle class.
        this.captions = pBundleLoader.loadCaptions(Captions.class);
    }

    /**
     * Check the member expression.
     * This method displays the member list by formatting a FormCellResult
     * into a string and displaying that string in a dialog.
     */
    public final void showMemberList(){
        FormCellResult criterion_result = findMember();
        // A null result means the user cancelled the point-of-view selection, and nothing is
        // shown.
        if ( criterion_result == null ) return;
        // Format as string to be displayed.
        String member_list_string = formatMemberList(criterion_result);
        // Display the member list.
        JDialog dialog = new TextViewDialog(frame, captions, Captions.DIALOG_TITLE_SHOW_MEMBER_LIST, member_list_string);
        dialog.setVisible(true);
        // Disposing releases the dialog's window resources once setVisible returns.
        dialog.dispose();
    }

    // Find members as specified in the member-selection expression.
    private FormCellResult findMember(){
        FormCell expression = getCriteria();

        MemberFilter selector = getSelector();
        // Styles stay null when the criteria need no point of view, and evaluate receives null in
        // that case.
        FormStyles styles = null;
        if ( selector.needsPointOfView(expression) ){
            // The criteria need a point of view; let the user select one.
            AppFilter pov = selectPointOfView();
            // Cancelling the selection ends the whole lookup with null.
            if (pov == null) return null;
            styles = FormStyles.create(expression.getSource(), pov);
        }

        return selector.evaluate(
                expression,
                new FormCellContext(expression),
                styles,
                null,
                null);
    }

    // Have the user select the point of view.
    private AppFilter selectPointOfView(){
        // getCriteria is called both here and in findMember, so implementations should return the
        // same expression on each call.
        MemberSelectDialog dialog = MemberSelectDialog.create(frame, new MemberCollection(getCriteria(), true), null, bundleLoader, captions, Captions.DIALOG_TITLE_SELECT_POV_MEMBER, null);
        dialog.setVisible(true);
        dialog.dispose();
        if ( dialog.isConfirmed() ){
            // The selected member must be a FormCellValue, otherwise this cast throws
            // ClassCastException.
            return AppFilter.fromMember((FormCellValue) dialog.getSelectedMember());
        }
        else {
            return null;
        }
    }

    // Format a FormCellResult into a string and returns it.
    private String formatMemberList(FormCellResult pRes){
        List list = pRes.getItems();
        StringBuilder buffer = new StringBuilder();
        int cnt = 0;
        for (Object e : list){
            FormCellItem l_fl_item = (FormCellItem) e;
            // The separator goes before every item but the first, so there is no trailing newline,
            // and an empty list yields an empty string.
            if ( cnt++ > 0 ) buffer.append("\n");
            // Each item gets four spaces per level, then its name in brackets, then an optional
            // label. For example, a level-2 item named A and labelled X gives "        [A]    X".
            buffer.append(Strings.repeat(
                    "    ",
                    l_fl_item.getLevel()));
            buffer.append("[");
            buffer.append(l_fl_item.getName());
            buffer.append("]");
            if ( null != l_fl_item.getLabel() ){
                // The member has some label.
                buffer.append("    ");
                // Label text is picked in the language the bundle loader reports at formatting
                // time.
                buffer.append(l_fl_item.getLabel().getText(bundleLoader.getLanguage()));
            }
        }
        return buffer.toString();
    }

    @Override
    public abstract boolean isAvailable();
    public abstract FormCell getCriteria();
    public abstract MemberFilter getSelector();

}
