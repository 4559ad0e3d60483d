/*
 * Immutable protobuf message that holds two Button values, more_button under tag 1 and
 * change_button under tag 2, either of which may be null. ChangeBarAdapter delegates each button
 * to Button.ADAPTER for sizing, encoding, decoding and redaction, and keeps unrecognised tags as
 * raw bytes written after the known fields. Decoding fills a Builder and builds it, and newBuilder
 * turns a message back into a Builder for changed copies.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class ChangeBar extends Message<ChangeBar, ChangeBar.Builder> {
	public static final ProtoAdapter<ChangeBar> ADAPTER = new ChangeBarAdapter();

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "trpc.iwan_app.common.Button#ADAPTER"
	)
	public final Button more_button;

	@WireField(
			tag = 2,
			adapter = "trpc.iwan_app.common.Button#ADAPTER"
	)
	public final Button change_button;

	public ChangeBar(Button more_button, Button change_button) {
		this(more_button, change_button, ByteString.EMPTY);
	}

	/**
	 * unknownFields holds the encoded bytes of unrecognised tags; the shorter constructor passes
	 * ByteString.EMPTY, meaning there are none.
	 */
	public ChangeBar(Button more_button, Button change_button, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.more_button = more_button;
		this.change_button = change_button;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.moreButton = more_button;
		builder.changeButton = change_button;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ChangeBar)) return false;
		ChangeBar o = (ChangeBar) other;
		// Unknown-field bytes are compared too, so equal buttons with different unrecognised data
		// still make the messages unequal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(more_button, o.more_button)
				&& Internal.equals(change_button, o.change_button);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The hash is cached in the inherited field, with 0 meaning not yet computed, and is
		// (unknown*37 + more_button)*37 + change_button, taking 0 for an absent button.
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (more_button != null ? more_button.hashCode() : 0);
			result = result * 37 + (change_button != null ? change_button.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (more_button != null) builder.append(", more_button=").append(more_button);
		if (change_button != null) builder.append(", change_button=").append(change_button);
		// Dropping the leading ", " of the first entry gives, for example,
		// ChangeBar{more_button=...}, and an empty buffer becomes ChangeBar{}.
		return builder.replace(0, 2, "ChangeBar{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<ChangeBar, Builder> {
		public Button moreButton;

		public Button changeButton;

		public Builder setMoreButton(Button moreButton) {
			this.moreButton = moreButton;
			return this;
		}

		public Builder setChangeButton(Button changeButton) {
			this.changeButton = changeButton;
			return this;
		}

		@Override
		public ChangeBar build() {
			return new ChangeBar(moreButton, changeButton, super.buildUnknownFields());
		}
	}

	private static final class ChangeBarAdapter extends ProtoAdapter<ChangeBar> {
		ChangeBarAdapter() {
			super(FieldEncoding.LENGTH_DELIMITED, ChangeBar.class);
		}

		@Override
		public int encodedSize(ChangeBar value) {
			// For each present button this adds its size with its tag, as Button.ADAPTER computes
			// it, plus the unknown bytes as they are; it must match what encode writes.
			return (value.more_button != null ? Button.ADAPTER.encodedSizeWithTag(1, value.more_button) : 0)
					+ (value.change_button != null ? Button.ADAPTER.encodedSizeWithTag(2, value.change_button) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ChangeBar value) throws IOException {
			if (value.more_button != null) Button.ADAPTER.encodeWithTag(writer, 1, value.more_button);
			if (value.change_button != null) Button.ADAPTER.encodeWithTag(writer, 2, value.change_button);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ChangeBar decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// A repeated tag 1 or 2 replaces the earlier button through the setter rather than
			// merging the two.
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1:
						builder.setMoreButton(Button.ADAPTER.decode(reader));
						break;
					case 2:
						builder.setChangeButton(Button.ADAPTER.decode(reader));
						break;
					default:
						// An unrecognised tag is decoded with the raw adapter for its wire
						// encoding and kept, so a later encode writes it back.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public ChangeBar redact(ChangeBar value) {
			Builder builder = value.newBuilder();
			// Each present button is redacted through its own adapter, and absent ones are
			// skipped; then this message's unknown fields are cleared.
			if (builder.moreButton != null) builder.moreButton = Button.ADAPTER.redact(builder.moreButton);
			if (builder.changeButton != null) builder.changeButton = Button.ADAPTER.redact(builder.changeButton);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
