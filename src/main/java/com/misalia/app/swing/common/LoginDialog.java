/*
 * Login dialog with user, password and role fields bound to a LoginFormModel built from the given
 * form data. The OK button runs LoginAction, which calls submit. submit hides the dialog and
 * passes account, password, an MFA code and the selected role to formData.insertItem. A failed
 * authentication can reopen the dialog. A required MFA code is collected in an MfaCodeDialog and
 * the login is retried with it. A session already in use can be taken over once the user confirms.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.MessageNotifier;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.swing.system.MfaCodeDialog;
import com.misalia.app.uimodel.editor.TableModelSource;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.AuthenticationException;
import com.misalia.basis.auth.MfaRequiredException;
import com.misalia.basis.account.Password;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.session.SessionInUseException;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;

//CSOFF: ClassFanOutComplexity

public final class LoginDialog extends BaseDialog {

	final LoginFormModel model;

	final JTextField userField = new JTextField();

	final JPasswordField passwordField = new JPasswordField();

	private final JComboBox roleComboBox = new JComboBox();

	private final CaptionBundle captions;

	private final MessageNotifier errorHandler;

	private final TableModelSource formData;

	private final ViewContext roleRenderer;

	private final BundleLoader environment;

	LoginDialog(final JFrame owner, final TableModelSource formData,
			final BundleLoader environment, final ViewContext roleRenderer) {
		// The model is created inside the super call because no field can be assigned before super
		// runs. It is read back with a cast from getModel a few lines below.
		super(owner, true, new LoginFormModel(formData), environment, false);
		this.formData = formData;
		this.roleRenderer = roleRenderer;
		this.environment = environment;
		this.captions = new CaptionBundle(com.misalia.app.swing.mlgadgets.Captions.class, environment);
		this.model = (LoginFormModel) super.getModel();
		this.errorHandler = new MessageNotifier(owner, environment.getLocaleContext());

		// initialize comes last because it binds components to model and captions, which must
		// already be assigned.
		initialize();
	}

	private void initialize() {
		LabelBinder.bindCaption(captions, this, "dialog.title.login");

		final JPanel form = createFormPanel();
		getContentPane().add(form, BorderLayout.CENTER);

		getButtonBar().addOkButton(new LoginAction(this));
		getButtonBar().install(this);

		pack();
		ComponentSizer.placeDialog(this);
		final WindowListener l = new LoginWindowListener(this);
		addWindowListener(l);
	}

	private JPanel createFormPanel() {
		final double[] mins = {0.1, 0.9};
		userField.setColumns(20);
		userField.enableInputMethods(false);
		ComponentBinder.bind(model, userField, model.getUserNameBinding());

		passwordField.setColumns(20);
		passwordField.enableInputMethods(false);
		passwordField.putClientProperty("FlatLaf.style", "showRevealButton: true");

		roleComboBox.setRenderer(new ListRenderer(this.roleRenderer));
		ComponentBinder.bind(model, roleComboBox, model.getSelectionModel());

		final JLabel userLabel = LabelBinder.createLabel(userField, captions, "title.user.account");
		final JLabel passLabel = LabelBinder.createLabel(passwordField, captions, "title.password");
		final JLabel roleLabel = LabelBinder.createLabel(roleComboBox, captions, "title.role");

		final Component[][] cells = {
			{userLabel, userField},
			{passLabel, passwordField},
			{roleLabel, roleComboBox},
		};

		final JPanel form = ComponentSizer.createFormPanel(mins, cells);
		form.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return form;
	}

	void submit() {
		// A code of 0 marks an attempt made without any MFA code, and doLogin treats that case
		// differently when MFA turns out to be required.
		doLogin(0);
	}

	/**
	 * Control flow of one attempt. If a SessionInUseException occurs and the user picks the first
	 * button, the loop goes round again with takeover true. Any other choice returns. Only the
	 * retry choice after an authentication failure shows the dialog again.
	 */
	private void doLogin(final int code) {
		final AccountStore account = AccountStore.of(model.getUserName());
		final Password password = Password.of(passwordField.getPassword());
		int status;
		//CSOFF: IllegalCatch
		//CSOFF: MagicNumber

		setVisible(false);
		// after a confirmed session conflict, the login is tried once more with the flag set
		for (final boolean takeover : new boolean[] {false, true}) {
			try {
				final Object node = model.getSelectionModel().getListModel().getSelectedItem();
				formData.insertItem(account, password, code, node, takeover);
				return;
			} catch (final AuthenticationException f) {
				// JOptionPane returns 1 for cancel, and -1 when the option dialog is closed. So
				// closing it counts as retry here, and the login dialog becomes visible again.
				status = showErrorDialog(f.getResult(), "button.retry");
				if (status == 1) {
					return;
				}
				setVisible(true);
				return;
			} catch (final MfaRequiredException f) {
				// If MFA is needed on a first attempt, the code dialog opens straight away with no
				// error message. After a code has already been tried, the error is shown first,
				// and retry opens the code dialog again.
				if (code == 0) {
					retryWithDialog();
					return;
				}
				status = showErrorDialog(f.getResult(), "button.retry");
				if (status == 1) {
					return;
				}
				retryWithDialog();
				return;
			} catch (final SessionInUseException f) {
				status = showErrorDialog(f.getResult(), "button.complete");
				if (status == 1) {
					return;
				}
			} catch (final RuntimeException e) {
				// Any other runtime failure is reported through the notifier, and the login dialog
				// stays hidden.
				errorHandler.notifyException(e);
				return;
			}
		}
	}

	/**
	 * doLogin and retryWithDialog call each other. Each rejected code that the user retries adds
	 * one nesting level, until the login succeeds or the user cancels. The code dialog is disposed
	 * only after the nested login returns.
	 */
	private void retryWithDialog() {
		final MfaCodeDialog d = new MfaCodeDialog(getOwnerFrame(), environment);
		d.showDialog();
		if (!d.isAccepted()) {
			return;
		}
		doLogin(d.getResultCode());
		d.dispose();
	}

	// returns the index of the chosen option; 1 is the cancel button
	private int showErrorDialog(final OperationResult e, final String buttonCaptionKey) {
		// Option 0 takes the caption named by buttonCaptionKey and is the default choice. Option 1
		// is cancel, which is the index the callers test for.
		final String[] options = new String[] {
			captions.getString(buttonCaptionKey),
			captions.getString("button.cancel"),
		};

		return JOptionPane.showOptionDialog(this,
				e.getMessage(getBundleLoader().getLocale()),
				captions.getString("dialog.title.login.err"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				options,
				options[0]);
	}
}
