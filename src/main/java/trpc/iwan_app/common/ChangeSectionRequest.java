/*
 * Immutable protobuf request message carrying a data key and page id (tags 1, 2), a
 * string-to-string page context map (tag 3) and a list of old section ids (tag 4). The constructor
 * stores immutable copies of both collections, and newBuilder and the Builder's constructor supply
 * mutable ones, so a message never shares a collection with a builder. ChangeSectionRequestAdapter
 * encodes each map entry and list element as its own tagged record and merges them back into the
 * Builder when decoding. Unrecognised tags are kept as raw bytes and written after the known
 * fields.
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
import java.util.List;
import java.util.Map;

public final class ChangeSectionRequest extends Message<ChangeSectionRequest, ChangeSectionRequest.Builder> {
	public static final ProtoAdapter<ChangeSectionRequest> ADAPTER = new ChangeSectionRequestAdapter();

	private static final long serialVersionUID = 0L;

	/**
	 * The constructor does not apply these defaults, so an unset string field stays null and
	 * encode leaves it out.
	 */
	public static final String DEFAULT_DATA_KEY = "";

	public static final String DEFAULT_PAGE_ID = "";

	@WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String data_key;

	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String page_id;

	/**
	 * Each map entry is written as a separate tag-3 record holding one key and one value.
	 */
	@WireField(
			tag = 3,
			keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final Map<String, String> page_context;

	@WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#STRING",
			label = WireField.Label.REPEATED
	)
	public final List<String> old_section_id_list;

	public ChangeSectionRequest(String data_key, String page_id, Map<String, String> page_context, List<String> old_section_id_list) {
		this(data_key, page_id, page_context, old_section_id_list, ByteString.EMPTY);
	}

	public ChangeSectionRequest(String data_key, String page_id, Map<String, String> page_context, List<String> old_section_id_list, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.data_key = data_key;
		this.page_id = page_id;
		// Immutable copies mean that later changes to the caller's map or list, or to a Builder's,
		// do not reach this message.
		this.page_context = Internal.immutableCopyOf("page_context", page_context);
		this.old_section_id_list = Internal.immutableCopyOf("old_section_id_list", old_section_id_list);
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.dataKey = data_key;
		builder.pageId = page_id;
		// Mutable copies let the builder's collections be edited without touching this message.
		builder.pageContext = Internal.copyOf("page_context", page_context);
		builder.oldSectionIdList = Internal.copyOf("old_section_id_list", old_section_id_list);
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ChangeSectionRequest)) return false;
		ChangeSectionRequest o = (ChangeSectionRequest) other;
		// The collections are compared with their own equals, so list order matters and map order
		// does not.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(data_key, o.data_key)
				&& Internal.equals(page_id, o.page_id)
				&& page_context.equals(o.page_context)
				&& old_section_id_list.equals(o.old_section_id_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
			result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
			result = result * 37 + page_context.hashCode();
			result = result * 37 + old_section_id_list.hashCode();
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (data_key != null) builder.append(", data_key=").append(data_key);
		if (page_id != null) builder.append(", page_id=").append(page_id);
		// Empty collections are left out of the text, as null strings are.
		if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
		if (!old_section_id_list.isEmpty()) builder.append(", old_section_id_list=").append(old_section_id_list);
		return builder.replace(0, 2, "ChangeSectionRequest{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<ChangeSectionRequest, Builder> {
		public String dataKey;

		public String pageId;

		public Map<String, String> pageContext;

		public List<String> oldSectionIdList;

		/**
		 * Both collections start empty and have no setters, so callers add to pageContext and
		 * oldSectionIdList directly; decode depends on them being non-null, and a fresh builder
		 * builds empty collections.
		 */
		public Builder() {
			pageContext = Internal.newMutableMap();
			oldSectionIdList = Internal.newMutableList();
		}

		public Builder setDataKey(String dataKey) {
			this.dataKey = dataKey;
			return this;
		}

		public Builder setPageId(String pageId) {
			this.pageId = pageId;
			return this;
		}

		@Override
		public ChangeSectionRequest build() {
			return new ChangeSectionRequest(dataKey, pageId, pageContext, oldSectionIdList, super.buildUnknownFields());
		}
	}

	private static final class ChangeSectionRequestAdapter extends ProtoAdapter<ChangeSectionRequest> {
		private final ProtoAdapter<Map<String, String>> pageContextAdapter;

		ChangeSectionRequestAdapter() {
			super(FieldEncoding.LENGTH_DELIMITED, ChangeSectionRequest.class);
			// One map adapter is built here and reused for every size, encode and decode call.
			pageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
		}

		@Override
		public int encodedSize(ChangeSectionRequest value) {
			// The map and list terms have no null check; an empty collection adds no bytes, and
			// this total must match what encode writes.
			return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0)
					+ (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id) : 0)
					+ pageContextAdapter.encodedSizeWithTag(3, value.page_context)
					+ ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.old_section_id_list)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ChangeSectionRequest value) throws IOException {
			if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
			if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
			pageContextAdapter.encodeWithTag(writer, 3, value.page_context);
			ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.old_section_id_list);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ChangeSectionRequest decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1:
						builder.setDataKey(ProtoAdapter.STRING.decode(reader));
						break;
					case 2:
						builder.setPageId(ProtoAdapter.STRING.decode(reader));
						break;
					case 3:
						// Each tag-3 record decodes to a one-entry map that is merged in, so a
						// repeated key keeps the later value: records a=1 then a=2 leave a mapped
						// to 2.
						builder.pageContext.putAll(pageContextAdapter.decode(reader));
						break;
					case 4:
						// Each tag-4 record appends one string, keeping wire order and duplicates:
						// records x, y, x give [x, y, x].
						builder.oldSectionIdList.add(ProtoAdapter.STRING.decode(reader));
						break;
					default:
						// An unrecognised tag is decoded with the raw adapter for its wire
						// encoding and stored, so encode writes it back.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public ChangeSectionRequest redact(ChangeSectionRequest value) {
			// No field is marked for redaction, so every known value is kept and only the unknown
			// fields are dropped.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
