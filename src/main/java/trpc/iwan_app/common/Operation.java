/*
 * Defines a Wire protobuf message that carries four fields: an operation type, a packed Any
 * payload, a string-to-string report map and a report id. It also defines the message's builder
 * and its binary adapter. Instances are immutable and come from the constructors, from
 * OperationBuilder.build, or from ProtoAdapter_Operation.decode, which fills a fresh builder tag
 * by tag and then builds it. newBuilder goes the other way, copying a message back into a mutable
 * builder, and redact uses that path. encodedSize and encode visit the same tags with the same
 * null checks and must be changed together.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import com.tencent.qqlive.protocol.vb.pb.Any;

import okio.ByteString;

import java.io.IOException;
import java.util.Map;

public final class Operation extends Message<Operation, Operation.OperationBuilder> {
    /**
     * The single shared adapter; every constructor call passes it to the superclass, and its
     * decode is how received bytes become an Operation.
     */
    public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied on decode: when tag 1 is absent, operation_type stays null, so code that wants
     * this default must substitute it for null itself.
     */
    public static final OperationType DEFAULT_OPERATION_TYPE = OperationType.OPERATION_TYPE_ACTION;

    public static final String DEFAULT_REPORT_ID = "";

    @WireField(
            tag = 1,
            adapter = "trpc.iwan_app.common.OperationType#ADAPTER"
    )
    public final OperationType operation_type;

    /**
     * The payload stays in packed Any form; this class never unpacks it, and only redact passes it
     * on to Any.ADAPTER.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.vb.pb.Any#ADAPTER"
    )
    public final Any operation;

    /**
     * Never null on an instance, because the constructor stores an immutable copy of the map it
     * receives; each entry is sent as its own tag-3 record, so an empty map writes nothing.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * Null means absent: the field is then neither encoded nor printed.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_id;

    /**
     * Form for messages without unknown fields; it delegates with ByteString.EMPTY.
     */
    public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict,
                     String report_id) {
        this(operation_type, operation, report_dict, report_id, ByteString.EMPTY);
    }

    /**
     * The map goes through Internal.immutableCopyOf, so later changes to the caller's map, such as
     * a builder's reportDict, do not show through this message.
     */
    public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict,
                     String report_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation_type = operation_type;
        this.operation = operation;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
    }

    @Override
    public OperationBuilder newBuilder() {
        OperationBuilder builder = new OperationBuilder();
        builder.operationType = operation_type;
        builder.operation = operation;
        builder.reportDict = Internal.copyOf("report_dict", report_dict);
        builder.reportId = report_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Operation)) return false;
        Operation o = (Operation)other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(operation_type, o.operation_type)
                && Internal.equals(operation, o.operation)
                && report_dict.equals(o.report_dict)
                && Internal.equals(report_id, o.report_id);
    }

    @Override
    public int hashCode() {
        // Cached in the superclass hashCode field, where 0 means not yet computed. Starting from
        // the unknown-fields hash, tags 1 to 4 are folded in as result * 37 + fieldHash, using 0
        // for null; a true hash of 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and replace then swaps those first
        // two characters for the opening text. For example, only operation_type set to
        // OPERATION_TYPE_LAYER gives Operation{operation_type=OPERATION_TYPE_LAYER}. With nothing
        // set, replace clamps its end to the empty length and the result is Operation{}.
        StringBuilder builder = new StringBuilder();
        if (operation_type != null) builder.append(", operation_type=").append(operation_type);
        if (operation != null) builder.append(", operation=").append(operation);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (report_id != null) builder.append(", report_id=").append(report_id);
        return builder.replace(0, 2, "Operation{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and newBuilder. reportDict has no setter, so callers add
     * entries to it directly; it starts as an empty mutable map so that decode can putAll into it.
     */
    public static final class OperationBuilder extends Message.Builder<Operation, OperationBuilder> {
        public OperationType operationType;

        public Any operation;

        public Map<String, String> reportDict;

        public String reportId;

        public OperationBuilder() {
            reportDict = Internal.newMutableMap();
        }

        @Override
        public Operation build() {
            // The constructor copies reportDict, so this builder can be changed or reused after
            // build without affecting the returned message.
            return new Operation(operationType, operation, reportDict, reportId, super.buildUnknownFields());
        }

        public OperationBuilder setOperation(Any operation) {
            this.operation = operation;
            return this;
        }

        public OperationBuilder setOperationType(OperationType operationType) {
            this.operationType = operationType;
            return this;
        }

        public OperationBuilder setReportId(String reportId) {
            this.reportId = reportId;
            return this;
        }
    }

    private static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
        /**
         * One adapter serves the whole map field; each call reads or writes map entries under the
         * tag it is given.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        ProtoAdapter_Operation() {
            super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
        }

        @Override
        public int encodedSize(Operation value) {
            // Must equal the bytes encode writes, so it mirrors encode term by term: the same null
            // checks and tags, plus the raw size of the unknown fields.
            return (value.operation_type != null ? OperationType.ADAPTER.encodedSizeWithTag(1, value.operation_type) : 0)
                    + (value.operation != null ? Any.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
                    + report_dict.encodedSizeWithTag(3, value.report_dict)
                    + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Operation value) throws IOException {
            // Null fields are skipped so they stay absent on the wire, and the captured
            // unknown-field bytes are appended last, unchanged.
            if (value.operation_type != null) OperationType.ADAPTER.encodeWithTag(writer, 1, value.operation_type);
            if (value.operation != null) Any.ADAPTER.encodeWithTag(writer, 2, value.operation);
            report_dict.encodeWithTag(writer, 3, value.report_dict);
            if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Operation decode(ProtoReader reader) throws IOException {
            OperationBuilder builder = new OperationBuilder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's length-delimited body.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // A number OperationType does not list raises
                            // EnumConstantNotFoundException. It is then kept as a varint unknown
                            // field under tag 1, so re-encoding preserves it while operation_type
                            // stays null.
                            builder.setOperationType(OperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.setOperation(Any.ADAPTER.decode(reader));break;
                    // Each map entry arrives as its own tag-3 record, so decoded entries are
                    // merged with putAll; when a key repeats, the value read last wins.
                    case 3: builder.reportDict.putAll(report_dict.decode(reader)); break;
                    case 4: builder.setReportId(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read according to their wire encoding and kept as
                        // unknown fields, which encode later writes back out.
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
        public Operation redact(Operation value) {
            // Only the Any payload is redacted recursively; operation_type, report_dict and
            // report_id are copied as they are, and unknown fields are cleared.
            OperationBuilder builder = value.newBuilder();
            if (builder.operation != null) builder.operation = Any.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
