/*
 * Immutable protobuf message holding a 64-bit start time, a full-day flag and a description under
 * tags 1, 2 and 3. ADAPTER.decode reads tags into a Builder and calls build, and ADAPTER.encode
 * writes each non-null field and then the raw bytes of unrecognised tags, so those bytes survive a
 * decode/encode round trip. newBuilder copies a message back into a Builder to make changed
 * copies.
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

public final class CalendarItem extends Message<CalendarItem, CalendarItem.Builder> {
	public static final ProtoAdapter<CalendarItem> ADAPTER = new CalendarItemAdapter();

	private static final long serialVersionUID = 0L;

	/**
	 * The DEFAULT_ constants are not applied by the constructor or the Builder: an unset field
	 * stays null, and encode leaves it out rather than writing this value.
	 */
	public static final Long DEFAULT_START_TIME = Long.valueOf(0);

	public static final Boolean DEFAULT_IS_FULL_DAY = Boolean.valueOf(false);

	public static final String DEFAULT_DESCRIPTION = "";

	@WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long start_time;

	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#BOOL"
	)
	public final Boolean is_full_day;

	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String description;

	public CalendarItem(Long start_time, Boolean is_full_day, String description) {
		this(start_time, is_full_day, description, ByteString.EMPTY);
	}

	public CalendarItem(Long start_time, Boolean is_full_day, String description, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.start_time = start_time;
		this.is_full_day = is_full_day;
		this.description = description;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.startTime = start_time;
		builder.isFullDay = is_full_day;
		builder.description = description;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CalendarItem)) return false;
		CalendarItem o = (CalendarItem) other;
		// Unknown-field bytes take part in equality, so two items with the same three values but
		// different unrecognised fields are unequal; hashCode uses the same inputs, which keeps
		// the two consistent.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(start_time, o.start_time)
				&& Internal.equals(is_full_day, o.is_full_day)
				&& Internal.equals(description, o.description);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The inherited hashCode field caches the result, with 0 meaning not yet computed; the
		// value is ((unknown*37 + start_time)*37 + is_full_day)*37 + description, taking 0 for a
		// null field.
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
			result = result * 37 + (is_full_day != null ? is_full_day.hashCode() : 0);
			result = result * 37 + (description != null ? description.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (start_time != null) builder.append(", start_time=").append(start_time);
		if (is_full_day != null) builder.append(", is_full_day=").append(is_full_day);
		if (description != null) builder.append(", description=").append(description);
		// Each present field was appended with a leading ", ", and replacing the first two
		// characters swaps that separator for the prefix. With only start_time=5 set this gives
		// CalendarItem{start_time=5}, and with nothing set the empty buffer becomes
		// CalendarItem{}.
		return builder.replace(0, 2, "CalendarItem{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<CalendarItem, Builder> {
		public Long startTime;

		public Boolean isFullDay;

		public String description;

		public Builder setStartTime(Long startTime) {
			this.startTime = startTime;
			return this;
		}

		public Builder setIsFullDay(Boolean isFullDay) {
			this.isFullDay = isFullDay;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		@Override
		public CalendarItem build() {
			return new CalendarItem(startTime, isFullDay, description, super.buildUnknownFields());
		}
	}

	private static final class CalendarItemAdapter extends ProtoAdapter<CalendarItem> {
		CalendarItemAdapter() {
			super(FieldEncoding.LENGTH_DELIMITED, CalendarItem.class);
		}

		@Override
		public int encodedSize(CalendarItem value) {
			// This must equal the byte count that encode writes, so it sums the same terms in the
			// same way.
			return (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0)
					+ (value.is_full_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_full_day) : 0)
					+ (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, CalendarItem value) throws IOException {
			if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
			if (value.is_full_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_full_day);
			if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public CalendarItem decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier
			// value through its setter.
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1:
						builder.setStartTime(ProtoAdapter.INT64.decode(reader));
						break;
					case 2:
						builder.setIsFullDay(ProtoAdapter.BOOL.decode(reader));
						break;
					case 3:
						builder.setDescription(ProtoAdapter.STRING.decode(reader));
						break;
					default:
						// An unrecognised tag is read with the raw adapter for its wire encoding
						// and stored in the builder, so build and then encode write it back.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public CalendarItem redact(CalendarItem value) {
			// No field is marked for redaction, so redacting only drops the unknown fields.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
