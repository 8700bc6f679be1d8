/*
 * Swing panel for editing an access-permission entry. The superclass receives the editor, the
 * caption loader, the title key and a PropertyProvider built over the editor's listener. The body
 * is a generated form on top and an ExpressionPanel below a separator. initialize() is called only
 * after both fields are assigned, because buildTitle reads them.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.permission.PermissionEditor;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import lombok.val;

public class AccessPermissionPanel extends AbstractCommandPanel {

    private final PermissionEditor model2;

    private final BundleLoader captionProvider;

    public AccessPermissionPanel(JFrame owner, PermissionEditor editor,
            FormBuilder gadgetFactory, BundleLoader provider,
            ViewContext context, Callback closer) {
        super(owner, editor, gadgetFactory, provider, Captions.class,
                Captions.KEY_PERMISSION_TYPE_TITLE,
                new PropertyProvider(editor.getListener(), provider), context, 
                closer);
        model2 = editor;
        captionProvider = provider;
        initialize();
    }

    private JPanel createDeleteCommand() {
        // The form is built from the same editor and listener that the superclass's
        // PropertyProvider was given.
        return LayoutUtils.buildForm(captionProvider, model2, model2.getListener());
    }

    /**
     * The form fills NORTH; CENTER holds a nested panel with a separator above the expression
     * panel, so the expression editors take all remaining height.
     */
    protected JPanel buildTitle() {
        val p = new JPanel(new BorderLayout());
        p.add(createDeleteCommand(), BorderLayout.NORTH);
        val q = new JPanel(new BorderLayout());
        q.add(new JSeparator(), BorderLayout.NORTH);
        val expressionPanel = new ExpressionPanel(model2, captionProvider);
        ComponentSizer.apply(expressionPanel, BorderFactory.createEmptyBorder(5, 5, 5, 5));
        q.add(expressionPanel, BorderLayout.CENTER); 
        p.add(q, BorderLayout.CENTER);
        return p;
    } 

    @Override
    protected JComponent createBody() {
        return buildTitle();
    }

}
