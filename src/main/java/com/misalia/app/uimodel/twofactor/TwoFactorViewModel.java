/*
 * Holds one account's two-factor setup. update loads the secret holder and the credential once
 * through the command bus, and builds a TOTP generator that gets its key through a
 * CredentialRepositoryAdapter reading this model's secret. From then on the generator checks codes
 * and draws the QR image, and regenerateSecret swaps in a rotated secret that the adapter picks
 * up. delete sends SetVerifiedCommand only while a credential exists and the verified flag is off.
 */
package com.misalia.app.uimodel.twofactor;

import com.warrenstrange.googleauth.ICredentialRepository;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.domain.model.auth.SecretHolder;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.client.command.CommandBus;
import com.misalia.security.command.SecretQuery;
import com.misalia.security.command.SecretRotateCommand;
import com.misalia.security.command.SetVerifiedCommand;
import com.misalia.security.totp.TotpGenerator;

import java.awt.image.BufferedImage;

/**
 * 二要素
 */
public final class TwoFactorViewModel extends AbstractEditorUiModel {
    /**
     * シークレットのホルダー
     */
    protected SecretHolder secret;

    /**
     * クレデンシャルのホルダー
     */
    protected Credential credential;

    /**
     * 時限パスワード生成器
     */
    TotpGenerator generator;

    private final BooleanBinding verifiedProperty;
    protected final CommandBus bus;
    private SecretProperty secretProperty;
    /**
     * Set by VerifiedProperty when the flag is ticked while there is no credential yet. Cleared by
     * regenerateSecret, by delete and by any later change of the flag.
     */
    boolean justCreated;

    /**
     * コンストラクタ
     *
     * @param bus コマンドバス
     */
    public TwoFactorViewModel(CommandBus bus) {
        super();
        this.bus = bus;
        this.secretProperty = new SecretProperty(this, this);
        this.verifiedProperty = new VerifiedProperty(this, this);
    }

    @Override
    public void update() {
        // Loads only once: a later call returns at once and keeps the current holder, credential
        // and generator.
        if (secret != null) {
            return;
        }

        SecretQuery query = bus.execute(new SecretQuery(bus.getAccountId()));
        // Assigned before the generator is built, so the holder is in place when the adapter is
        // asked for the key.
        secret = query.getResult();
        credential = query.getCredential();

        // 現在の設定からCredentialRepositoryを作る
        ICredentialRepository repository = new CredentialRepositoryAdapter(this);
        // The account name becomes the generator's account label.
        generator = new TotpGenerator(bus.getAccountName().toString(), repository);

        // The flag starts ticked exactly when a credential was found.
        verifiedProperty.setChecked(credential != null);

        // Cleared after the flag is set, so the load ends clean whatever setting the flag did.
        setDirty(false);
        notifyChanged();
    }

    @Override
    public void applyChange(final boolean force) {
        // nop
    }

    /**
     * 再生成をする
     */
    public void regenerateSecret(final boolean force) {
        // The rotated holder replaces the old one, and the generator needs no rebuild because the
        // adapter reads this field. Needs update to have run first.
        secret = bus.execute(new SecretRotateCommand(secret)).getResult().getHolder();

        setDirty(false);
        justCreated = false;
        notifyChanged();
    }

    @Override
    public void delete(final boolean force) {
        // Example: with a credential present and the flag off, the command is sent; with no
        // credential, or with the flag on, nothing happens.
        if (!canCommit()) {
            return;
        }

        SetVerifiedCommand command = new SetVerifiedCommand(credential, force);
        bus.execute(command);

        setDirty(false);
        justCreated = false;
        notifyChanged();
    }

    /**
     * クレデンシャルがあり、検証済みフラグが立っていない場合のみ操作できる
     */
    @Override
    public boolean canCommit() {
        return credential != null && !verifiedProperty.isChecked();
    }

    public boolean isJustCreated() {
        return justCreated;
    }

    /**
     * バーコードイメージの作成
     */
    public BufferedImage createQrImage() throws com.google.zxing.WriterException {
        // Draws a 300 by 300 pixel image from the generator; needs update first, because generator
        // is null before then.
        return generator.createImage(300, 300);
    }

    /**
     * 検証済みフラグのバインディング
     */
    public BooleanBinding getVerifiedProperty() {
        return verifiedProperty;
    }

    /**
     * シークレットのバインディング
     */
    public ObservableValue<String> getSecretProperty() {
        return secretProperty;
    }

    /**
     * 指定されたコードの検証をする
     *
     * @param code コード
     * @return OK = true
     */
    public boolean verifyCode(int code) {
        // Any exception, including one from a generator not yet built, yields false, so callers
        // get only true or false.
        try {
            return generator.authorize(code);
        } catch (Exception e) {
            return false;
        }
    }
}
