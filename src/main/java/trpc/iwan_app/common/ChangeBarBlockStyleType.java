/*
 * Protobuf enum with a single constant, CHANGE_BAR_BLOCK_STYLE_TYPE_DEFAULT, whose wire number is
 * 0; ADAPTER converts between it and that number.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChangeBarBlockStyleType implements WireEnum {
	/**
	 * default
	 */
	CHANGE_BAR_BLOCK_STYLE_TYPE_DEFAULT(0);

	public static final ProtoAdapter<ChangeBarBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ChangeBarBlockStyleType.class);

	private final int value;

	ChangeBarBlockStyleType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Any number other than 0 returns null.
	 */
	public static ChangeBarBlockStyleType fromValue(int value) {
		switch (value) {
			case 0: return CHANGE_BAR_BLOCK_STYLE_TYPE_DEFAULT;
			default: return null;
		}
	}
}
