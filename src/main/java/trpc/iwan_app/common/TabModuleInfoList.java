/*
 * Carries an ordered list of TabModuleInfo entries plus a selected tab id as a protobuf message,
 * built through Builder or decoded by its adapter. The list must not be null: Builder starts it as
 * an empty mutable list, and equals, hashCode and toString use it with no null check. Elements are
 * encoded, decoded and redacted with TabModuleInfo.ADAPTER, and unknown tags are kept for
 * re-encoding.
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

public final class TabModuleInfoList extends Message<TabModuleInfoList, TabModuleInfoList.Builder> {
  public static final ProtoAdapter<TabModuleInfoList> ADAPTER = new ProtoAdapter_TabModuleInfoList();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SELECTED_TAB_ID = "";

  /**
   * tab 列表
   */
  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.TabModuleInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TabModuleInfo> tab_modules;

  /**
   * Nothing here checks that this matches a tab_id in tab_modules; when absent on the wire it
   * stays null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selected_tab_id;

  public TabModuleInfoList(List<TabModuleInfo> tab_modules, String selected_tab_id) {
    this(tab_modules, selected_tab_id, ByteString.EMPTY);
  }

  public TabModuleInfoList(List<TabModuleInfo> tab_modules, String selected_tab_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tab_modules = Internal.immutableCopyOf("tab_modules", tab_modules);
    this.selected_tab_id = selected_tab_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tab_modules = Internal.copyOf("tab_modules", tab_modules);
    builder.selected_tab_id = selected_tab_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TabModuleInfoList)) return false;
    TabModuleInfoList o = (TabModuleInfoList) other;
    return unknownFields().equals(o.unknownFields())
        && tab_modules.equals(o.tab_modules)
        && Internal.equals(selected_tab_id, o.selected_tab_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's own hashCode folds in each element's hash in order, so reordering entries
      // changes the result.
      result = result * 37 + tab_modules.hashCode();
      result = result * 37 + (selected_tab_id != null ? selected_tab_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a message with only selected_tab_id "a" prints
    // TabModuleInfoList{selected_tab_id=a}.
    if (!tab_modules.isEmpty()) builder.append(", tab_modules=").append(tab_modules);
    if (selected_tab_id != null) builder.append(", selected_tab_id=").append(selected_tab_id);
    return builder.replace(0, 2, "TabModuleInfoList{").append('}').toString();
  }

  /**
   * There is no setter for tab_modules; callers add to the public list directly, as decode does.
   */
  public static final class Builder extends Message.Builder<TabModuleInfoList, Builder> {
    public List<TabModuleInfo> tab_modules;

    public String selected_tab_id;

    public Builder() {
      tab_modules = Internal.newMutableList();
    }

    public Builder setSelectedTabId(String selected_tab_id) {
      this.selected_tab_id = selected_tab_id;
      return this;
    }

    @Override
    public TabModuleInfoList build() {
      return new TabModuleInfoList(tab_modules, selected_tab_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TabModuleInfoList extends ProtoAdapter<TabModuleInfoList> {
    ProtoAdapter_TabModuleInfoList() {
      super(FieldEncoding.LENGTH_DELIMITED, TabModuleInfoList.class);
    }

    @Override
    public int encodedSize(TabModuleInfoList value) {
      // asRepeated writes each element as its own tag 1 field, so an empty list adds 0 bytes and
      // two elements add two length-prefixed records.
      return TabModuleInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tab_modules)
          + (value.selected_tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.selected_tab_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TabModuleInfoList value) throws IOException {
      TabModuleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tab_modules);
      if (value.selected_tab_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selected_tab_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TabModuleInfoList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence appends one element, so wire order is kept and duplicates are
          // not merged.
          case 1: builder.tab_modules.add(TabModuleInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setSelectedTabId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TabModuleInfoList redact(TabModuleInfoList value) {
      Builder builder = value.newBuilder();
      // Applies TabModuleInfo.ADAPTER.redact to each element of the list that newBuilder gave the
      // builder, then unknown fields are cleared.
      Internal.redactElements(builder.tab_modules, TabModuleInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
