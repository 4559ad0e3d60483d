/*
 * Immutable protobuf message recording a drift flag (tag 1, bool) and a ScreenTrait threshold (tag
 * 2, enum), both nullable. newBuilder copies the two values and the unknown bytes, build() makes a
 * new message from a builder, and the adapter encodes only the non-null fields before the unknown
 * bytes. Decoding keeps enum numbers it cannot map as unknown fields instead of failing.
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

public final class ModuleDriftInfo extends Message<ModuleDriftInfo, ModuleDriftInfo.ModuleDriftInfoBuilder> {
  public static final ProtoAdapter<ModuleDriftInfo> ADAPTER = new ModuleDriftInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is assigned by the constructors or by decode; a message with no tag 1 or tag 2
   * record keeps is_drift and threshold_trait null.
   */
  public static final Boolean DEFAULT_IS_DRIFT = false;

  public static final ScreenTrait DEFAULT_THRESHOLD_TRAIT = ScreenTrait.SCREEN_TRAIL_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_drift;

  @WireField(
      tag = 2,
      adapter = "trpc.iwan_app.common.ScreenTrait#ADAPTER"
  )
  public final ScreenTrait threshold_trait;

  public ModuleDriftInfo(Boolean is_drift, ScreenTrait threshold_trait) {
    this(is_drift, threshold_trait, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, so null marks an absent field throughout equals, hashCode,
   * toString and the adapter.
   */
  public ModuleDriftInfo(Boolean is_drift, ScreenTrait threshold_trait, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_drift = is_drift;
    this.threshold_trait = threshold_trait;
  }

  @Override
  public ModuleDriftInfoBuilder newBuilder() {
    ModuleDriftInfoBuilder builder = new ModuleDriftInfoBuilder();
    builder.isDrift = is_drift;
    builder.thresholdTrait = threshold_trait;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleDriftInfo)) return false;
    ModuleDriftInfo o = (ModuleDriftInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_drift, o.is_drift)
        && Internal.equals(threshold_trait, o.threshold_trait);
  }

  @Override
  public int hashCode() {
    // Lazily cached hash; zero means not yet computed, and each field contributes 0 when null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_drift != null ? is_drift.hashCode() : 0);
      result = result * 37 + (threshold_trait != null ? threshold_trait.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_drift != null) builder.append(", is_drift=").append(is_drift);
    if (threshold_trait != null) builder.append(", threshold_trait=").append(threshold_trait);
    // With no fields set the empty builder yields ModuleDriftInfo{}; with both set it yields e.g.
    // ModuleDriftInfo{is_drift=true, threshold_trait=SCREEN_TRAIL_UNSPECIFIED}.
    return builder.replace(0, 2, "ModuleDriftInfo{").append('}').toString();
  }

  public static final class ModuleDriftInfoBuilder extends Message.Builder<ModuleDriftInfo, ModuleDriftInfoBuilder> {
    public Boolean isDrift;

    public ScreenTrait thresholdTrait;

    public ModuleDriftInfoBuilder() {
    }

    public ModuleDriftInfoBuilder setIsDrift(Boolean isDrift) {
      this.isDrift = isDrift;
      return this;
    }

    public ModuleDriftInfoBuilder setThresholdTrait(ScreenTrait thresholdTrait) {
      this.thresholdTrait = thresholdTrait;
      return this;
    }

    @Override
    public ModuleDriftInfo build() {
      return new ModuleDriftInfo(isDrift, thresholdTrait, super.buildUnknownFields());
    }
  }

  private static final class ModuleDriftInfoAdapter extends ProtoAdapter<ModuleDriftInfo> {
    ModuleDriftInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleDriftInfo.class);
    }

    @Override
    public int encodedSize(ModuleDriftInfo value) {
      // A false is_drift is still counted and written when non-null, since the test is on null and
      // not on the value; encode uses the same tests so the sizes agree.
      return (value.is_drift != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_drift) : 0)
          + (value.threshold_trait != null ? ScreenTrait.ADAPTER.encodedSizeWithTag(2, value.threshold_trait) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleDriftInfo value)
        throws IOException {
      if (value.is_drift != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_drift);
      if (value.threshold_trait != null) ScreenTrait.ADAPTER.encodeWithTag(writer, 2, value.threshold_trait);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModuleDriftInfo decode(ProtoReader reader) throws IOException {
      ModuleDriftInfoBuilder builder = new ModuleDriftInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsDrift(ProtoAdapter.BOOL.decode(reader)); break;
          // If ScreenTrait.ADAPTER cannot map the number it throws EnumConstantNotFoundException;
          // the number is then kept as an unknown varint on tag 2, threshold_trait stays null
          // unless an earlier record set it, and re-encoding writes the number back after the
          // known fields.
          case 2: {
            try {
              builder.setThresholdTrait(ScreenTrait.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Unrecognized tags are decoded in their own wire encoding and kept on the builder.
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
    public ModuleDriftInfo redact(ModuleDriftInfo value) {
      // Redaction keeps both fields unchanged and only clears the unknown fields.
      ModuleDriftInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
