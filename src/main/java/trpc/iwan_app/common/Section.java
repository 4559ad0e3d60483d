/*
 * Defines a protocol buffer message, via the Wire library, describing one section: an enum type, a
 * layout number, nested style, block list and extra data messages, string ids, a flag, and three
 * maps keyed by string or integer. Instances come from the constructors or from SectionBuilder,
 * whose build passes its fields and collected unknown bytes to the full constructor, which stores
 * the maps through Internal.immutableCopyOf. SectionAdapter, exposed as ADAPTER, decodes tagged
 * input into a builder, writes non-null fields in tag order with the unknown bytes last, computes
 * the same size and produces redacted copies. equals and hashCode cover all eleven fields plus the
 * unknown bytes.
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
import java.util.Map;

public final class Section extends Message<Section, Section.SectionBuilder> {
   /**
    * Single codec instance; the constructor hands it to Message, so base-class serialization runs
    * through SectionAdapter.
    */
   public static final ProtoAdapter<Section> ADAPTER = new Section.SectionAdapter();
   public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;
   public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = Integer.valueOf(0);
   public static final String DEFAULT_SECTION_ID = "";
   public static final String DEFAULT_MERGE_ID = "";
   public static final Boolean DEFAULT_BLOCK_RELATED = Boolean.valueOf(false);
   private static final long serialVersionUID = 0L;
   /**
    * Each map field travels as repeated key/value entries under its tag; equals, hashCode and
    * toString call the three maps without null checks, so they are relied on to be non-null.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
   )
   public final Map<String, String> report_dict;
   @WireField(
      adapter = "trpc.iwan_app.common.Operation#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 10
   )
   public final Map<Integer, Operation> operation_map;
   /**
    * Enum field: a number SectionType does not know is not stored here but kept as an unknown
    * varint under tag 1, see decode.
    */
   @WireField(
      adapter = "trpc.iwan_app.common.SectionType#ADAPTER",
      tag = 1
   )
   public final SectionType section_type;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
   )
   public final Integer section_layout_type;
   @WireField(
      adapter = "trpc.iwan_app.common.CSSStruct#ADAPTER",
      tag = 3
   )
   public final CSSStruct css_struct;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
   )
   public final String section_id;
   @WireField(
      adapter = "trpc.iwan_app.common.BlockList#ADAPTER",
      tag = 5
   )
   public final BlockList block_list;
   @WireField(
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER",
      tag = 7
   )
   public final ExtraData extra_any_data;
   @WireField(
      adapter = "trpc.iwan_app.common.BlockList#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
   )
   public final Map<Integer, BlockList> special_blocks;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
   )
   public final String merge_id;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
   )
   public final Boolean block_related;

   /**
    * Convenience constructor for a section with no unknown fields; scalar and message arguments
    * may be null to mark them absent.
    */
   public Section(SectionType sectionType, Integer sectionLayoutType, CSSStruct cssStruct, String sectionId, BlockList blockList, ExtraData extraAnyData, Map<String, String> reportDict, Map<Integer, BlockList> specialBlocks, Map<Integer, Operation> operationMap, String mergeId, Boolean blockRelated) {
      this(sectionType, sectionLayoutType, cssStruct, sectionId, blockList, extraAnyData, reportDict, specialBlocks, operationMap, mergeId, blockRelated, ByteString.EMPTY);
   }

   public Section(SectionType sectionType, Integer sectionLayoutType, CSSStruct cssStruct, String sectionId, BlockList blockList, ExtraData extraAnyData, Map<String, String> reportDict, Map<Integer, BlockList> specialBlocks, Map<Integer, Operation> operationMap, String mergeId, Boolean blockRelated, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.section_type = sectionType;
      this.section_layout_type = sectionLayoutType;
      this.css_struct = cssStruct;
      this.section_id = sectionId;
      this.block_list = blockList;
      this.extra_any_data = extraAnyData;
      // The maps are taken through Internal.immutableCopyOf, so the message holds read-only maps;
      // newBuilder and redact therefore work on Internal.copyOf copies instead of these.
      this.report_dict = Internal.immutableCopyOf("report_dict", reportDict);
      this.special_blocks = Internal.immutableCopyOf("special_blocks", specialBlocks);
      this.operation_map = Internal.immutableCopyOf("operation_map", operationMap);
      this.merge_id = mergeId;
      this.block_related = blockRelated;
   }

   @Override
   public boolean equals(Object obj) {
      boolean result = true;
      if(obj == this) {
         result = true;
      } else if(!(obj instanceof Section)) {
         result = false;
      } else {
         Section other = (Section)obj;
         // Sections are equal only if the unknown bytes and all eleven fields match; scalar and
         // message fields use the null-tolerant Internal.equals, while maps compare entry by entry
         // through Map.equals.
         if(!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.section_type, other.section_type) || !Internal.equals(this.section_layout_type, other.section_layout_type) || !Internal.equals(this.css_struct, other.css_struct) || !Internal.equals(this.section_id, other.section_id) || !Internal.equals(this.block_list, other.block_list) || !Internal.equals(this.extra_any_data, other.extra_any_data) || !this.report_dict.equals(other.report_dict) || !this.special_blocks.equals(other.special_blocks) || !this.operation_map.equals(other.operation_map) || !Internal.equals(this.merge_id, other.merge_id) || !Internal.equals(this.block_related, other.block_related)) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      // The result is cached in the inherited hashCode field with 0 meaning not computed, so a
      // true hash of 0 is recomputed each time. Nulls contribute 0, and an empty map contributes
      // the Map.hashCode of an empty map, which is 0.
      if(result == 0) {
         result = this.unknownFields().hashCode() * 37;
         SectionType sectionType = this.section_type;
         int sectionTypeHash;
         if(sectionType != null) {
            sectionTypeHash = sectionType.hashCode();
         } else {
            sectionTypeHash = 0;
         }

         Integer sectionLayoutType = this.section_layout_type;
         int layoutTypeHash;
         if(sectionLayoutType != null) {
            layoutTypeHash = sectionLayoutType.hashCode();
         } else {
            layoutTypeHash = 0;
         }

         CSSStruct cssStruct = this.css_struct;
         int cssStructHash;
         if(cssStruct != null) {
            cssStructHash = cssStruct.hashCode();
         } else {
            cssStructHash = 0;
         }

         String sectionId = this.section_id;
         int sectionIdHash;
         if(sectionId != null) {
            sectionIdHash = sectionId.hashCode();
         } else {
            sectionIdHash = 0;
         }

         BlockList blockList = this.block_list;
         int blockListHash;
         if(blockList != null) {
            blockListHash = blockList.hashCode();
         } else {
            blockListHash = 0;
         }

         ExtraData extraAnyData = this.extra_any_data;
         int extraAnyDataHash;
         if(extraAnyData != null) {
            extraAnyDataHash = extraAnyData.hashCode();
         } else {
            extraAnyDataHash = 0;
         }

         int reportDictHash = this.report_dict.hashCode();
         int specialBlocksHash = this.special_blocks.hashCode();
         int operationMapHash = this.operation_map.hashCode();
         String mergeId = this.merge_id;
         int mergeIdHash;
         if(mergeId != null) {
            mergeIdHash = mergeId.hashCode();
         } else {
            mergeIdHash = 0;
         }

         Boolean blockRelated = this.block_related;
         int blockRelatedHash = 0;
         if(blockRelated != null) {
            blockRelatedHash = blockRelated.hashCode();
         }

         // Fold order follows the field order in equals: start with U * 37 for unknown-bytes hash
         // U, then add each field hash and multiply by 37, adding block_related last without a
         // multiply. With only block_related set to true (Boolean hash 1231), every other term is
         // 0, giving U * 37^11 + 1231, computed in int arithmetic that wraps on overflow.
         result = (result + sectionTypeHash) * 37;
         result = (result + layoutTypeHash) * 37;
         result = (result + cssStructHash) * 37;
         result = (result + sectionIdHash) * 37;
         result = (result + blockListHash) * 37;
         result = (result + extraAnyDataHash) * 37;
         result = (result + reportDictHash) * 37;
         result = (result + specialBlocksHash) * 37;
         result = (result + operationMapHash) * 37;
         result = (result + mergeIdHash) * 37;
         result = result + blockRelatedHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public Section.SectionBuilder newBuilder() {
      Section.SectionBuilder builder = new Section.SectionBuilder();
      builder.sectionType = this.section_type;
      builder.sectionLayoutType = this.section_layout_type;
      builder.cssStruct = this.css_struct;
      builder.sectionId = this.section_id;
      builder.blockList = this.block_list;
      builder.extraAnyData = this.extra_any_data;
      // Maps are handed over through Internal.copyOf so the builder can add or replace entries
      // without touching this message's read-only maps; message-valued fields are passed as the
      // same references.
      builder.reportDict = Internal.copyOf("report_dict", this.report_dict);
      builder.specialBlocks = Internal.copyOf("special_blocks", this.special_blocks);
      builder.operationMap = Internal.copyOf("operation_map", this.operation_map);
      builder.mergeId = this.merge_id;
      builder.blockRelated = this.block_related;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.section_type != null) {
         builder.append(", section_type=");
         builder.append(this.section_type);
      }

      if(this.section_layout_type != null) {
         builder.append(", section_layout_type=");
         builder.append(this.section_layout_type);
      }

      if(this.css_struct != null) {
         builder.append(", css_struct=");
         builder.append(this.css_struct);
      }

      if(this.section_id != null) {
         builder.append(", section_id=");
         builder.append(this.section_id);
      }

      if(this.block_list != null) {
         builder.append(", block_list=");
         builder.append(this.block_list);
      }

      if(this.extra_any_data != null) {
         builder.append(", extra_any_data=");
         builder.append(this.extra_any_data);
      }

      // Maps are printed only when non-empty, whereas the other fields are printed when non-null.
      if(!this.report_dict.isEmpty()) {
         builder.append(", report_dict=");
         builder.append(this.report_dict);
      }

      if(!this.special_blocks.isEmpty()) {
         builder.append(", special_blocks=");
         builder.append(this.special_blocks);
      }

      if(!this.operation_map.isEmpty()) {
         builder.append(", operation_map=");
         builder.append(this.operation_map);
      }

      if(this.merge_id != null) {
         builder.append(", merge_id=");
         builder.append(this.merge_id);
      }

      if(this.block_related != null) {
         builder.append(", block_related=");
         builder.append(this.block_related);
      }

      // Replacing the first two characters removes the leading ", " of the first printed field;
      // with nothing printed the builder is empty and the result is "Section{}".
      builder.replace(0, 2, "Section{");
      builder.append('}');
      return builder.toString();
   }

   public static final class SectionBuilder extends com.squareup.wire.Message.Builder<Section, Section.SectionBuilder> {
      public BlockList blockList;
      public Boolean blockRelated;
      public CSSStruct cssStruct;
      public ExtraData extraAnyData;
      public String mergeId;
      /**
       * The three maps start as empty mutable maps so decode can putAll into them and build works
       * even when no entry arrived.
       */
      public Map<String, String> reportDict = Internal.newMutableMap();
      public String sectionId;
      public Integer sectionLayoutType;
      public SectionType sectionType;
      public Map<Integer, BlockList> specialBlocks = Internal.newMutableMap();
      public Map<Integer, Operation> operationMap = Internal.newMutableMap();

      @Override
      public Section build() {
         // Passes the maps to the full constructor, which runs them through
         // Internal.immutableCopyOf, along with the unknown bytes collected by addUnknownField.
         return new Section(this.sectionType, this.sectionLayoutType, this.cssStruct, this.sectionId, this.blockList, this.extraAnyData, this.reportDict, this.specialBlocks, this.operationMap, this.mergeId, this.blockRelated, super.buildUnknownFields());
      }

      public Section.SectionBuilder setBlockList(BlockList blockList) {
         this.blockList = blockList;
         return this;
      }

      public Section.SectionBuilder setBlockRelated(Boolean blockRelated) {
         this.blockRelated = blockRelated;
         return this;
      }

      public Section.SectionBuilder setCssStruct(CSSStruct cssStruct) {
         this.cssStruct = cssStruct;
         return this;
      }

      public Section.SectionBuilder setExtraAnyData(ExtraData extraAnyData) {
         this.extraAnyData = extraAnyData;
         return this;
      }

      public Section.SectionBuilder setMergeId(String mergeId) {
         this.mergeId = mergeId;
         return this;
      }

      public Section.SectionBuilder setSectionId(String sectionId) {
         this.sectionId = sectionId;
         return this;
      }

      public Section.SectionBuilder setSectionLayoutType(Integer sectionLayoutType) {
         this.sectionLayoutType = sectionLayoutType;
         return this;
      }

      public Section.SectionBuilder setSectionType(SectionType sectionType) {
         this.sectionType = sectionType;
         return this;
      }
   }

   private static final class SectionAdapter extends ProtoAdapter<Section> {
      private final ProtoAdapter<Map<String, String>> reportDictAdapter;
      private final ProtoAdapter<Map<Integer, BlockList>> specialBlocksAdapter;
      private final ProtoAdapter<Map<Integer, Operation>> operationMapAdapter;

      /**
       * Map adapters are built once per adapter instance; ADAPTER is a static singleton, so
       * decode, encode and encodedSize share them.
       */
      SectionAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, Section.class);
         ProtoAdapter<String> stringAdapter = ProtoAdapter.STRING;
         this.reportDictAdapter = ProtoAdapter.newMapAdapter(stringAdapter, stringAdapter);
         this.specialBlocksAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BlockList.ADAPTER);
         this.operationMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
      }

      @Override
      public Section decode(ProtoReader reader) throws IOException {
         Section.SectionBuilder builder = new Section.SectionBuilder();
         long token = reader.beginMessage();

         while(true) {
            // nextTag yields -1 once this message's bytes are used up, at which point endMessage
            // closes the scope from beginMessage and the builder produces the result.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               try {
                  builder.setSectionType(SectionType.ADAPTER.decode(reader));
                  break;
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                  break;
               }
            case 2:
               // Scalar and message tags go through setters, so when a tag repeats, the later
               // value replaces the earlier one.
               builder.setSectionLayoutType(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.setCssStruct(CSSStruct.ADAPTER.decode(reader));
               break;
            case 4:
               builder.setSectionId(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.setBlockList(BlockList.ADAPTER.decode(reader));
               break;
            default:
               // Reached for tag 6 and for any tag above 12; the field is stored under its own
               // wire encoding so encode passes it back out. Its position among the cases does not
               // affect which tags reach it.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
               break;
            case 7:
               builder.setExtraAnyData(ExtraData.ADAPTER.decode(reader));
               break;
            case 8:
               // Each tag 8 occurrence adds its entries with putAll, so entries accumulate across
               // occurrences and a repeated key keeps the later value; tags 9 and 10 behave the
               // same way.
               builder.reportDict.putAll(this.reportDictAdapter.decode(reader));
               break;
            case 9:
               builder.specialBlocks.putAll(this.specialBlocksAdapter.decode(reader));
               break;
            case 10:
               builder.operationMap.putAll(this.operationMapAdapter.decode(reader));
               break;
            case 11:
               builder.setMergeId(ProtoAdapter.STRING.decode(reader));
               break;
            case 12:
               builder.setBlockRelated(ProtoAdapter.BOOL.decode(reader));
               break;
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, Section value) throws IOException {
         // Fields are written in ascending tag order and only when non-null; a non-null empty
         // string or false flag is still written.
         if(value.section_type != null) {
            SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
         }

         if(value.section_layout_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
         }

         if(value.css_struct != null) {
            CSSStruct.ADAPTER.encodeWithTag(writer, 3, value.css_struct);
         }

         if(value.section_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.section_id);
         }

         if(value.block_list != null) {
            BlockList.ADAPTER.encodeWithTag(writer, 5, value.block_list);
         }

         if(value.extra_any_data != null) {
            ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_any_data);
         }

         // The map adapters are called even for empty maps; they write one tagged entry per key,
         // so an empty map adds nothing.
         this.reportDictAdapter.encodeWithTag(writer, 8, value.report_dict);
         this.specialBlocksAdapter.encodeWithTag(writer, 9, value.special_blocks);
         this.operationMapAdapter.encodeWithTag(writer, 10, value.operation_map);
         if(value.merge_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.merge_id);
         }

         if(value.block_related != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.block_related);
         }

         // Unknown bytes, including any enum numbers kept by decode, follow the known fields.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(Section value) {
         // Running total that mirrors encode field by field, including its null checks and the
         // unconditional map terms; a length-delimited write uses this value as the length prefix,
         // so both methods must change together.
         int size;
         if(value.section_type != null) {
            size = SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type);
         } else {
            size = 0;
         }

         int total = size;
         if(value.section_layout_type != null) {
            total = size + ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type);
         }

         size = total;
         if(value.css_struct != null) {
            size = total + CSSStruct.ADAPTER.encodedSizeWithTag(3, value.css_struct);
         }

         int withSectionId = size;
         if(value.section_id != null) {
            withSectionId = size + ProtoAdapter.STRING.encodedSizeWithTag(4, value.section_id);
         }

         size = withSectionId;
         if(value.block_list != null) {
            size = withSectionId + BlockList.ADAPTER.encodedSizeWithTag(5, value.block_list);
         }

         int withExtraData = size;
         if(value.extra_any_data != null) {
            withExtraData = size + ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_any_data);
         }

         // The three map sizes are added unconditionally, matching encode, and an empty map
         // contributes no bytes.
         int withMaps = withExtraData + this.reportDictAdapter.encodedSizeWithTag(8, value.report_dict) + this.specialBlocksAdapter.encodedSizeWithTag(9, value.special_blocks) + this.operationMapAdapter.encodedSizeWithTag(10, value.operation_map);
         withExtraData = withMaps;
         if(value.merge_id != null) {
            withExtraData = withMaps + ProtoAdapter.STRING.encodedSizeWithTag(11, value.merge_id);
         }

         size = withExtraData;
         if(value.block_related != null) {
            size = withExtraData + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.block_related);
         }

         return size + value.unknownFields().size();
      }

      @Override
      public Section redact(Section value) {
         // Redaction works on a builder: message fields are redacted by their own adapters,
         // strings, numbers, the enum and the flag are kept, and the unknown bytes are cleared
         // before build.
         Section.SectionBuilder builder = value.newBuilder();
         if(builder.cssStruct != null) {
            builder.cssStruct = CSSStruct.ADAPTER.redact(builder.cssStruct);
         }

         if(builder.blockList != null) {
            builder.blockList = BlockList.ADAPTER.redact(builder.blockList);
         }

         if(builder.extraAnyData != null) {
            builder.extraAnyData = ExtraData.ADAPTER.redact(builder.extraAnyData);
         }

         // Replaces each value in the builder's map copies with its redacted form, keys unchanged;
         // report_dict holds only strings and is left as is.
         Internal.redactElements(builder.specialBlocks, BlockList.ADAPTER);
         Internal.redactElements(builder.operationMap, Operation.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
