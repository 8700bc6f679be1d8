package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * アクセス許可タイプ<br>
 * このクラスは {@link VersionedEntity} クラスを継承しているエンティティです。
 * <br>
 * All Column names:<br>
 *														<ul>
 *														<li>{@link #getId() 一意なキー}</li>
 *														<li>{@link #getLabel() ラベル}</li>
 *														<li>{@link #getName() 名称}</li>
 *														<li>{@link #getReadPermissionExpression() 読み取り許可領域定義式}</li>
 *														<li>{@link #getWritePermissionExpression() 書き込み許可領域定義式}</li>
 *														<li>{@link #getApplicationId() 所属アプリケーション}</li>
 *														</ul>
 * <br>
 */
@EntityAnnotation(name = "en;Access Permission Type;ja;アクセス許可タイプ")
public abstract class AccessPermissionType extends VersionedEntity
{

	/**
	 * アクセス許可タイプID<br>
	 */
	@KeyAnnotation
	private AccessPermissionTypeId id;

	/**
	 * ラベル<br>
	 */
	@EntityAnnotation(name = "en;Label;ja;ラベル")
	@Persistent
	@UniqueAnnotation
	private Label label;

	/**
	 * 名称<br>
	 */
	@EntityAnnotation(name = "en;Name;ja;名称")
	@Persistent
	private LocalizedString name;


	/**
	 * 読み取り許可領域定義式<br>
	 */
	@EntityAnnotation(name = "en;Read Permission Expression;ja;読み取り許可領域定義式")
	@Persistent
	private TextExpression2 readPermissionExpression;

	/**
	 * 書き込み許可領域定義式<br>
	 */
	@EntityAnnotation(name = "en;Write Permission Expression;ja;書き込み許可領域定義式")
	@Persistent
	private TextExpression2 writePermissionExpression;

	/**
	 * 所属アプリケーション<br>
	 */
	@EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
	@Persistent
	@ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
	@Indexed
	private ApplicationId applicationId;

	/**
	 * アクセス許可タイプID のセッター<br>
	 * 一意なキー を設定する<br>
	 * @param id アクセス許可タイプID
	 */
	public final void setId(AccessPermissionTypeId id)
	{
		this.id = id;
		// Each setter marks the entity dirty, even when the value is unchanged.
		setModified(true); // ディルティにする。

	}

	/**
	 * アクセス許可タイプID のゲッター<br>
	 * 一意なキー を取得する<br>
	 * @return アクセス許可タイプID
	 */
	public final AccessPermissionTypeId getId()
	{
		return id;
	}

	/**
	 * アクセス許可タイプID のゲッター<br>
	 * 一意なキー を取得する<br>
	 * @return アクセス許可タイプID
	 */
	public final AccessPermissionTypeId getPrimaryKey()
	{
		// Alias of getId for code working with any entity's primary key.
		return getId();
	}

	/**
	 * ラベル のセッター<br>
	 * ラベル を設定する<br>
	 * @param label ラベル
	 */
	public void setLabel(Label label)
	{
		this.label = label;
		setModified(true); // ディルティにする。

	}

	/**
	 * ラベル のゲッター<br>
	 * ラベル を取得する<br>
	 * @return ラベル
	 */
	public Label getLabel()
	{
		return label;
	}

	/**
	 * ラベル のゲッター<br>
	 * ラベル を取得する<br>
	 * @return ラベル
	 */
	public final Label label()
	{
		// Final alias of getLabel; a subclass overriding getLabel changes this too.
		return getLabel();
	}

	/**
	 * 名称 のセッター<br>
	 * 名称 を設定する<br>
	 * @param name 名称
	 */
	public void setName(LocalizedString name)
	{
		this.name = name;
		setModified(true); // ディルティにする。

	}

	/**
	 * 名称 のゲッター<br>
	 * 名称 を取得する<br>
	 * @return 名称
	 */
	public LocalizedString getName()
	{
		return name;
	}

	/**
	 * 名称 のゲッター<br>
	 * 名称 を取得する<br>
	 * @return 名称
	 */
	public final LocalizedString getDisplayName()
	{
		// Final alias of getName; overriding getName changes this too.
		return getName();
	}

	/**
	 * 読み取り許可領域定義式 のセッター<br>
	 * @param readPermissionExpression 読み取り許可領域定義式
	 */
	public void setReadPermissionExpression(TextExpression2 readPermissionExpression)
	{
		this.readPermissionExpression = readPermissionExpression;
		setModified(true); // ディルティにする。

	}

	/**
	 * 読み取り許可領域定義式 のゲッター<br>
	 * @return 読み取り許可領域定義式
	 */
	public TextExpression2 getReadPermissionExpression()
	{
		return readPermissionExpression;
	}

	/**
	 * 読み取り許可領域定義式 のゲッター<br>
	 * @return 読み取り許可領域定義式
	 */
	public final TextExpression2 getReadExpression()
	{
		// Final alias of getReadPermissionExpression.
		return getReadPermissionExpression();
	}

	/**
	 * 書き込み許可領域定義式 のセッター<br>
	 * @param writePermissionExpression 書き込み許可領域定義式
	 */
	public void setWritePermissionExpression(TextExpression2 writePermissionExpression)
	{
		this.writePermissionExpression = writePermissionExpression;
		setModified(true); // ディルティにする。

	}

	/**
	 * 書き込み許可領域定義式 のゲッター<br>
	 * @return 書き込み許可領域定義式
	 */
	public TextExpression2 getWritePermissionExpression()
	{
		return writePermissionExpression;
	}

	/**
	 * 書き込み許可領域定義式 のゲッター<br>
	 * @return 書き込み許可領域定義式
	 */
	public final TextExpression2 getWriteExpression()
	{
		// Final alias of getWritePermissionExpression.
		return getWritePermissionExpression();
	}

	/**
	 * 所属アプリケーション のセッター<br>
	 * 所属アプリケーション を設定する<br>
	 *
	 * @param application 所属アプリケーション
	 */
	public final void setApplication(Application application)
	{
		// Null clears the reference.
		if (application == null) {
			setApplicationId((ApplicationId) null);
		} else {
			// An application without an id has not been saved and cannot be referenced.
			if (application.getId() == null) {
				throw new IllegalArgumentException(
						"Given application is not a persistent entity.");
			}
			// Only the id is stored; the Application object itself is not kept.
			setApplicationId(application.getId());
		}
	}

	/**
	 * 所属アプリケーション のセッター<br>
	 * 所属アプリケーション を設定する<br>
	 * @param applicationId 所属アプリケーションに対する外部参照
	 */
	public void setApplicationId(ApplicationId applicationId)
	{
		this.applicationId = applicationId;
		setModified(true); // ディルティにする。

	}

	/**
	 * 所属アプリケーション のゲッター<br>
	 * 所属アプリケーション を取得する<br>
	 *
	 * @return 所属アプリケーション
	 */
	public final Application getApplication()
	{
		// With no id set there is nothing to look up, so null is returned.
		if (getApplicationId() == null) {
			return null;
		}
		// Looked up on every call, so it reflects the stored Application rather than a cached one.
		return session().loadEntity(
				Application.class, getApplicationId());
	}

	/**
	 * 所属アプリケーション のゲッター<br>
	 * 所属アプリケーション を取得する<br>
	 * @return 所属アプリケーションに対する外部参照
	 */
	public ApplicationId getApplicationId()
	{
		return applicationId;
	}

	/**
	 * 所属アプリケーション のゲッター<br>
	 * 所属アプリケーション を取得する<br>
	 * @return 所属アプリケーション
	 */
	public final Application getApplicationEntity()
	{
		// Alias of getApplication.
		return getApplication();
	}

	/**
	 * 所属アプリケーション のゲッター<br>
	 * 所属アプリケーション を取得する<br>
	 * @return 所属アプリケーションに対する外部参照
	 */
	public final ApplicationId getApplicationKey()
	{
		// Alias of getApplicationId.
		return getApplicationId();
	}

}
