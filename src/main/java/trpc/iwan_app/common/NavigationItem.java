/*
 * Immutable message pairing an optional Title (tag 1) with an optional Boolean selected_tab (tag
 * 2), plus an adapter that converts it to and from the protocol buffer wire format. Either field
 * may be null, meaning absent. encode and encodedSize skip a null field, and equals, hashCode and
 * toString all allow for null. Decode sets fields through the builder and then calls build, and
 * unknown fields are kept as raw bytes.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NavigationItem extends Message<NavigationItem, NavigationItem.NavigationItemBuilder> {
  public static final ProtoAdapter<NavigationItem> ADAPTER = new NavigationItemAdapter();

  /**
   * Not applied by the constructor, the builder or decode, so an absent selected_tab stays null;
   * code that wants false has to fall back to this value itself.
   */
  public static final Boolean DEFAULT_SELECTED_TAB = false;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.Title#ADAPTER"
  )
  public final Title title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selected_tab;

  public NavigationItem(Title title, Boolean selected_tab) {
    this(title, selected_tab, ByteString.EMPTY);
  }

  public NavigationItem(Title title, Boolean selected_tab, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.selected_tab = selected_tab;
  }

  @Override
  public NavigationItemBuilder newBuilder() {
    NavigationItemBuilder builder = new NavigationItemBuilder();
    builder.title = title;
    builder.selected_tab = selected_tab;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NavigationItem)) return false;
    NavigationItem o = (NavigationItem) other;
    // Internal.equals compares with null allowed, so two items that both lack a title count as
    // equal on that field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(selected_tab, o.selected_tab);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0. For example, with both title and selected_tab null, the result is the
      // unknown-fields hash multiplied by 37 twice.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (selected_tab != null ? selected_tab.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (selected_tab != null) builder.append(", selected_tab=").append(selected_tab);
    // Only non-null fields appear; with both null the output is NavigationItem{}.
    return builder.replace(0, 2, "NavigationItem{").append('}').toString();
  }

  private static final class NavigationItemAdapter extends ProtoAdapter<NavigationItem> {
    NavigationItemAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NavigationItem.class);
    }

    @Override
    public NavigationItem decode(ProtoReader reader) throws IOException {
      NavigationItemBuilder builder = new NavigationItemBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTitle(Title.ADAPTER.decode(reader)); break;
          // Setters overwrite, so if tag 2 arrives twice, first true and then false, the built
          // item holds false.
          case 2: builder.setSelectedTab(ProtoAdapter.BOOL.decode(reader)); break;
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
    public void encode(ProtoWriter writer, NavigationItem value) throws IOException {
      // Null means absent, so nothing is written for that tag; encodedSize makes the same checks
      // so the two sizes stay equal.
      if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 1, value.title);
      if (value.selected_tab != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.selected_tab);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(NavigationItem value) {
      return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + (value.selected_tab != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.selected_tab) : 0)
          + value.unknownFields().size();
    }

    @Override
    public NavigationItem redact(NavigationItem value) {
      NavigationItemBuilder builder = value.newBuilder();
      // The title is replaced by its redacted copy, while selected_tab is kept as is.
      if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class NavigationItemBuilder extends Message.Builder<NavigationItem, NavigationItemBuilder> {
    /**
     * Public and mutable; build reads these fields directly, so they can be set here or through
     * the setters.
     */
    public Title title;

    public Boolean selected_tab;

    public NavigationItemBuilder() {
    }

    public NavigationItemBuilder setTitle(Title title) {
      this.title = title;
      return this;
    }

    public NavigationItemBuilder setSelectedTab(Boolean selected_tab) {
      this.selected_tab = selected_tab;
      return this;
    }

    @Override
    public NavigationItem build() {
      return new NavigationItem(title, selected_tab, super.buildUnknownFields());
    }
  }
}
