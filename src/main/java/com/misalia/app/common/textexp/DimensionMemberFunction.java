package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.List;

/**
 * <p>Значение элемента измерения; функции элемента регистрируются в типе {@link #DIMENSION_MEMBER}.</p>
 */
public final class DimensionMemberFunction extends AbstractTextValue {
	/**
	 * Member functions are registered on this type in the static block below.
	 */
	public static final ValueType<DimensionMemberFunction> DIMENSION_MEMBER = new ValueType<>("DimensionMember"
			,new BaseLocalizedText(new String[][]{{"ja","ディメンションメンバ"},{"en","Dimension Member"}}));

	private final DimensionElement owner;
	final         Item          member;

	static {
		// Runs once when the class loads. The two numbers after each symbol are the minimum and
		// maximum optional argument counts. Item and Label are STABLE, while Name and Desc are
		// TRANSIENT.
		DIMENSION_MEMBER.register(new ItemFunction(DIMENSION_MEMBER, "Item", 1, 1
				, Stability.STABLE, MemberPropertyValue.TYPE
				,new BaseLocalizedText(new String[][]{{"ja","アイテム"},{"en","Item"}})));
		DIMENSION_MEMBER.register(new LabelFunction(DIMENSION_MEMBER, "Label", 0, 0
				, Stability.STABLE, StringValue.TYPE
				,new BaseLocalizedText(new String[][]{{"ja","ラベル"},{"en","Label"}})));
		DIMENSION_MEMBER.register(new NameFunction(DIMENSION_MEMBER, "Name", 0, 1
				,Stability.TRANSIENT, StringValue.TYPE
				,new BaseLocalizedText(new String[][]{{"ja","名称"},{"en","Name"}})));
		DIMENSION_MEMBER.register(new DescriptionFunction(DIMENSION_MEMBER, "Desc", 0, 0
				,Stability.TRANSIENT,StringValue.TYPE
				,new BaseLocalizedText(new String[][]{{"ja","説明"},{"en","Description"}})));
		DIMENSION_MEMBER.register(new IsChildOfFunction("is_child_of"
				,new BaseLocalizedText(new String[][]{{"ja","子メンバである"},{"en","Is Child Of"}}))
		);
		DIMENSION_MEMBER.register(new IsDescendentOfFunction("is_descendent_of"
				,new BaseLocalizedText(new String[][]{{"ja","子孫メンバである"},{"en","Is Descendent Of"}}))
		);
		// lowest_common_ancestor returns a dimension member, so it can be chained with further
		// member functions.
		DIMENSION_MEMBER.register(new LowestCommonAncestorFunction(DIMENSION_MEMBER, "lowest_common_ancestor", 4, 4,
				Stability.STABLE,DIMENSION_MEMBER
				,new BaseLocalizedText(new String[][]{{"ja","最下位共通先祖"},{"en","Lowest common ancestor"}})));
		DIMENSION_MEMBER.register(new SharesAncestorsWithFunction("shares_ancestors_with", 4, 4
				,new BaseLocalizedText(new String[][]{{"ja","共通先祖を持つ"},{"en","Shares Ancestors With"}})));
		DIMENSION_MEMBER.register(new AncestorFunction("ancestor", 3, 3,DIMENSION_MEMBER
				,new BaseLocalizedText(new String[][]{{"ja","指定プロパティ値を持つ先祖"},{"en","ancestor with specified poperty"}})));
	}

	/**
	 * <p>Элемент, найденный по метке в измерении владельца.</p>
	 * @param owner измерение, к которому относится элемент.
	 * @param name  метка элемента.
	 */
	public DimensionMemberFunction(DimensionElement owner, Label name) {
		// A null owner or null name gives an unresolved member instead of calling resolve.
		this(owner,(owner==null || name==null)?null:owner.resolve(name));
	}

	/**
	 * <p>Элемент измерения без привязки к конкретному элементу.</p>
	 * @param owner измерение, к которому относится элемент.
	 */
	public DimensionMemberFunction(DimensionElement owner) {
		// The cast selects the Item constructor. A bare null would be ambiguous between the Label
		// and Item overloads.
		this(owner,(Item)null);
	}

	/**
	 * @param owner измерение, к которому относится элемент.
	 * @param member элемент или <code>null</code>.
	 * @see #getOwner()
	 * @see #getMember()
	 */
	public DimensionMemberFunction(DimensionElement owner, Item member) {
		this.owner=owner;
		this.member=member;
	}

	@Override
	public ValueType getType() { return DIMENSION_MEMBER; }

	/**
	 * @return метка элемента или <code>null</code>, если элемент не задан.
	 */
	@Override
	protected String getText() {
		// An unresolved member has no text.
		if(this.member == null) {return null;}
		return this.member.label().toString();
	}

	public Item getMember() { return this.member; }

	final DimensionElement getOwner() { return this.owner; }

	final CubeView getCube() {
		if(this.owner==null) {return null;}
		return this.owner.getCube();
	}

	/**
	 * @return  <code>true</code>, если элемент не задан.
	 */
	public boolean isUnresolved() {
		return getMember() == null;
	}

	/**
	 * <p>Привести значение к элементу измерения того же куба, что и у <code>left</code>.</p>
	 * @return приведённый элемент или <code>null</code>, если значение не элемент или кубы несовместимы.
	 */
	static DimensionMemberFunction alignedMember(DimensionMemberFunction left, Value right) {
		// A value that is not a dimension member cannot be aligned.
		if(!(right instanceof DimensionMemberFunction expDimensionMember)) {
			// нельзя сравнивать с не участником
			return null;
		}
		// Cubes count as the same when both are null, or when ObjectUtil.isAny accepts their
		// identifiers.
		if(!DimensionMemberFunction.sameCube(expDimensionMember.getCube(), left.getCube())) {
			// нельзя сравнить участника двух разных вариантов
			return null;
		}
		// выровнять
		if(expDimensionMember.getCube() != left.getCube()) {
			// The cube objects differ but are treated as the same, so the member is resolved again
			// by label in left's owner. That makes it belong to left's cube.
			expDimensionMember = new DimensionMemberFunction(left.getOwner(),
			                                                 Label.fromItem(expDimensionMember.getMember())
			);
		}
			return expDimensionMember;
	}

	private static boolean sameCube(CubeView cube1,CubeView cube2) {
		// Two null cubes match. If exactly one cube is null, they never match.
		if(cube1==null && cube2==null) {
			return true;
		}
		else if(cube1!=null && cube2!=null) {
			return ObjectUtil.isAny(cube1.getIdentifier(),cube2.getIdentifier());
		}
		else {
			return false;
		}
	}

	/**
	 * <p>Проверить, что параметр является элементом измерения совместимого куба.</p>
	 * @param definition        порождающая функция.
	 * @param comparedMember  сравниваемое выражение.
	 * @param parameter      сравниваемое возможное значение.
	 * @param context   контекст преобразования выражения.
	 * @param environment       среда исполнения.
	 * @param errors    заполняемый список ошибок.
	 */
	static void checkMember(FunctionDefinition definition, DimensionMemberFunction comparedMember,Value parameter,ExpressionContext context,EvalEnvironment environment,List<Message> errors) {
		// Errors are appended to the list, not thrown. Message 011 is added for a non-member, and
		// checking stops there.
		if(!(parameter instanceof DimensionMemberFunction dimensionMemberFunction)) {
			errors.add(ErrorMessages.BUNDLE.createMessage("011", new Object[]{definition.getName(),parameter.toString()}));
			return;
		}
		// Message 012 is added for a member whose cube does not match the compared member's cube.
		if(!sameCube(dimensionMemberFunction.getCube(), comparedMember.getCube())) {
			errors.add(ErrorMessages.BUNDLE.createMessage("012", new Object[]{definition.getName(),comparedMember.getCube(), dimensionMemberFunction.getCube()}));
		}
	}
}
