/*
 * A mutation event of type 3 carrying style changes for an already recorded view, identified by
 * recordingId. The constructor keeps only the proto or only the JSON form of the changes, chosen
 * by canUseProto. toProto and toJson each wrap their own form with the timestamp and recording id.
 */
package com.solraren.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class MutationStyleEvent extends MutationEvent {

    public final JSONObject styleChangesJson;
    public final StyleChangesProto styleChangesProto;
    public final long recordingId;

    public final Logger logger = new Logger("MutationStyleEvent");

    public MutationStyleEvent(long timestampDiffMs, long recordingId, RecordedView view, boolean canUseProto) {
        type = 3;
        this.timestamp = timestampDiffMs;
        this.recordingId = recordingId;
        if (canUseProto) {
            styleChangesProto = view.toStyleChangesProto();
            styleChangesJson = null;
        } else {
            styleChangesJson = view.toStyleChangesJson();
            styleChangesProto = null;
        }

    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = JsonUtils.newObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("timestampMs", timestamp);
            jsonObject.put("recordingId", recordingId);
            jsonObject.put("styleChanges", styleChangesJson);
        } catch (JSONException e) {
            logger.error(e, "Failed to create MutationUpdateEvent json object");
            jsonObject = JsonUtils.newObject();
        }

        return jsonObject;
    }

    @Override
    public MutationProto toProto() {
        // Builds the style update message and wraps it as the styleUpdate field of a
        // MutationProto.
        final StyleUpdateProto.Builder builder = StyleUpdateProto.newBuilder();
        builder.setTimestamp(timestamp);
        builder.setRecordingId(recordingId);
        builder.setStyleChanges(styleChangesProto);
        final MutationProto.Builder fragment = MutationProto.newBuilder();
        fragment.setStyleUpdate(builder.build());
        return fragment.build();
    }

    @Override
    public String toString() {
        // Uses the JSON form even when the event holds only proto data.
        return toJson().toString();
    }
}
