/*
 * A mutation event of type 1 that records a view inserted under a parent. The constructor converts
 * the recorded view once, to proto or to JSON as canUseProto selects, and keeps only that form.
 * toJson writes the JSON form and toProto the proto form, so the serializer that doesn't match the
 * flag has no view to write.
 */
package com.solraren.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class MutationInsertionEvent extends MutationEvent {

    public final JSONObject viewJson;
    public final ViewProto viewProto;
    public final long parentId;
    public final int indexInParent;

    public final Logger logger = new Logger("MutationInsertionEvent");

    /**
     * timestampDiffMs becomes the event timestamp. A value of -1 for parentId or indexInParent
     * means absent, and that field is left out of both outputs.
     */
    public MutationInsertionEvent(long timestampDiffMs, long parentId, int indexInParent, RecordedView view, boolean canUseProto) {
        type = 1;
        this.timestamp = timestampDiffMs;
        this.parentId = parentId;
        this.indexInParent = indexInParent;
        if (canUseProto) {
            viewProto = view.toInsertionProto();
            viewJson = null;
        } else {
            viewJson = view.toInsertionJson();
            viewProto = null;
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = JsonUtils.newObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("timestampMs", timestamp);
            if (this.parentId != -1) {
                jsonObject.put("parentId", parentId);
            }
            if (this.indexInParent != -1) {
                jsonObject.put("indexInParent", indexInParent);
            }

            jsonObject.put("view", viewJson);
        } catch (JSONException e) {
            logger.error(e, "Failed to create MutationInsertionEvent json object");
            jsonObject = JsonUtils.newObject();
        }

        return jsonObject;
    }

    @Override
    public MutationProto toProto() {
        // Builds the insertion message and wraps it as the insertion field of a MutationProto.
        final InsertionProto.Builder builder = InsertionProto.newBuilder();
        if (this.parentId != -1) {
            builder.setParentId(parentId);
        }
        if (this.indexInParent != -1) {
            builder.setIndexInParent(indexInParent);
        }

        builder.setTimestamp(timestamp);
        builder.setView(viewProto);

        final MutationProto.Builder fragment = MutationProto.newBuilder();
        fragment.setInsertion(builder.build());
        return fragment.build();
    }

    @Override
    public String toString() {
        // Always renders the JSON form, even when the event was built for proto.
        return toJson().toString();
    }
}
