/*
 * Modal login dialog that gathers a user name, password and role and hands them to the session
 * model. The FormDialog base receives a new TextChoiceModel over the session model, which the
 * constructor reads back as the form state. The user-name field and role combo are bound to that
 * state, while the password is read straight from its field. doLogin hides the dialog and calls
 * login at most twice, first without and then with the continue flag, and a window listener
 * chooses the initial focus on open.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.mlgadgets.ErrorHandler;
import com.misalia.app.common.mlgadgets.FormDialog;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.main.SessionModel;
import com.misalia.core.auth.AuthenticationException;
import com.misalia.basis.account.Password;
import com.misalia.basis.data.value.UserName;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.message.Message;
import com.misalia.core.service.ConfirmationException;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * ログインダイアログです。<br />
 *
 */
public final class LoginDialog
		extends FormDialog {
	
	// --- インスタンス変数 ---
	
	/**
	 * キャプションバンドル
	 */
	private final CaptionBundle captions;
	
	/**
	 * ログイン処理を行うモデル
	 */
	private final SessionModel model;
	
	/**
	 * 文字列解決コンテキスト
	 */
	private final StringResolver context;
	
	/**
	 * 状態管理ユニット
	 */
	final TextChoiceModel state;
	
	/**
	 * 例外ハンドラ
	 */
	private final ErrorHandler errorHandler;
	
	/**
	 * ユーザ名用テキストフィールド
	 */
	final JTextField usernameField = new JTextField();
	
	/**
	 * パスワード用テキストフィールド
	 */
	final JPasswordField passwordField = new JPasswordField();
	
	/**
	 * Role chooser bound to the state's combo model; doLogin reads the chosen role from that
	 * model, not from this component.
	 */
	private final JComboBox roleCombo = new JComboBox();
	
	
	
	LoginDialog(
			JFrame parent, SessionModel model,
			Localizer localizer, StringResolver context) {
		
		super(
				parent, true,
				new TextChoiceModel(model), localizer, false);
		this.model = model;
		this.context = context;
		this.captions = new CaptionBundle(
				com.misalia.app.common.mlgadgets.Captions.class, localizer);
		// The base class holds the form model passed to super, so it is fetched back here; the
		// cast relies on the TextChoiceModel created in that call.
		this.state = (TextChoiceModel) super.getFormModel();
		this.errorHandler = new ErrorHandler(
				parent, localizer);
		
		this.initLayout();
	}
	
	private void initLayout() {
		
		// キャプション設定
		LabelUtil.setCaption(this.captions, this, "dialog.title.login");
		
		this.getContentPane().add(this.createFormPanel(), BorderLayout.CENTER);
		
		this.getButtonBar().addAction(new ValidatedAction(this));
		
		this.getButtonBar().attachTo(this);
		
		this.pack();
		CellEditApplier.position(this);
		
		// 開いた時に適切な場所へフォーカスを与えるリスナ
		this.addWindowListener(new LoginFocusListener(this));
	}
	
	private JPanel createFormPanel() {
		
		// ユーザ名欄
		this.usernameField.setColumns(20);
		this.usernameField.enableInputMethods(false);
		Bindings.bind(
				this.state, this.usernameField, this.state.getBinding());
		
		
		// パスワード欄
		this.passwordField.setColumns(20);
		this.passwordField.enableInputMethods(false);
		
		// ロール欄
		this.roleCombo.setRenderer(new UnitListRenderer(this.context));
		Bindings.bind(
				this.state, this.roleCombo, this.state.getCombo());
		
		// ラベル
		JLabel usernameLabel = LabelUtil.createLabel(
				this.usernameField, this.captions, "title.user.account");
		JLabel passwordLabel = LabelUtil.createLabel(
				this.passwordField, this.captions, "title.password");
		JLabel roleLabel = LabelUtil.createLabel(
				this.roleCombo, this.captions, "title.role");
		
		// グリッド
		JPanel formPanel = CellEditApplier.createGrid(
				new double[]{
						0.1, 0.9},
				new Component[][]{
						{
								usernameLabel, this.usernameField},
						{
								passwordLabel, this.passwordField},
						{
								roleLabel, this.roleCombo}});
		
		formPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return formPanel;
	}
	
	/**
	 * ログイン処理を実行します。<br />
	 */
	final void doLogin() {
		
		// ユーザ名
		UserName userName
				= UserName.of(state.getText());
		
		// パスワード
		Password password
				= Password.of(this.passwordField.getPassword());
		
		// Hidden before logging in; only the retry path after an authentication failure shows the
		// dialog again, so every other outcome leaves it hidden.
		this.setVisible(false);
		
		// ループ回数は最大2回
		boolean[] confirmationFlags = new boolean[] {
				false, true};
		
		// The first pass calls login with continueFlag false, and only a ConfirmationException
		// whose box the user accepts leads to a second pass with true. If the second pass also
		// ends in an accepted confirmation, the loop simply ends.
		for (boolean continueFlag : confirmationFlags) {
			
			try {
				
				Object role = this.state.getCombo().getSelection().getValue();
				this.model.login(
						userName, password, role, continueFlag);
				
				return;
				
			} catch (AuthenticationException e) {
				
				int ret = this.showLoginError(
						e.getErrorMessage(), "button.retry");
				
				// With the custom options, cancel is index 1, which equals NO_OPTION; closing the
				// box returns CLOSED_OPTION and so takes the retry branch.
				if (ret == JOptionPane.NO_OPTION) {
					
					return;
					
				} else {
					
					this.setVisible(true);
					
					return;
				}
				
			} catch (ConfirmationException e) {
				
				int ret = this.showLoginError(
						e.getErrorMessage(), "button.complete");
				
				if (ret == JOptionPane.NO_OPTION) {
					
					return;
				}
				
			} catch (RuntimeException e) {
				
				// Any other runtime failure goes to the error handler and ends the attempt with
				// the dialog still hidden.
				this.errorHandler.handle(e);
				
				return;
			}
		}
	}
	
	/**
	 * Shows a warning box with the message formatted through the localizer's resolver and returns
	 * the chosen button index: 0 for the given OK caption key, 1 for cancel, or CLOSED_OPTION when
	 * dismissed.
	 */
	private int showLoginError(
			Message message, String okButtonCaption) {
		
		String suppliedMessage = message.format(this.getLocalizer().getResolver());
		String title = this.captions.getString(
				"dialog.title.login.err");
		String okButtonTitle = this.captions.getString(okButtonCaption);
		String cancelButtonTitle = this.captions.getString(
				"button.cancel");
		String[] options = new String[] {
				okButtonTitle, cancelButtonTitle};
		
		int result = JOptionPane.showOptionDialog(
				this, suppliedMessage, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE, null, options, null);
		
		return result;
	}
	
	
	
	
}
