/*
 * Turns a ViewLight tree into nested JSONObjects. viewToJson writes the recording id, a style
 * object from styleToJson, a format number and fixed metadata, then recurses into the children.
 * Any JSONException is logged and replaced by an empty object, so a failure at one node blanks
 * only that node while its parent still serializes.
 */
package com.solraren.android.sdk;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewLightJsonSerializer extends BaseJsonView {

    public static final SdkLogger LOGGER = new SdkLogger("ViewLightJsonView");

    public static String formatId(int id) {
        return String.format("", id);
    }

    /**
     * Returns a new object on each call, so each node owns its own metadata instance.
     */
    public static JSONObject createMetadataJson() {
        final JSONObject metadataJson = JsonObjects.create();

        try {
            // The metadata holds fixed literal strings, identical for every node, rather than
            // values taken from the ViewLight.
            metadataJson.put("class_name", "SR_CLASS_NAME");
            metadataJson.put("fullpath", "SR_FULL_PATH");
            return metadataJson;
        } catch (JSONException e) {
            LOGGER.error(e, "Failed to serialize ViewLight metadata json object");
            return JsonObjects.create();
        }
    }

    public static JSONObject styleToJson(ViewLight viewJson) {
        final JSONObject styleJson = JsonObjects.create();
        try {
            styleJson.put("", viewJson.getX());
            styleJson.put("", viewJson.getY());
            styleJson.put("width", viewJson.getWidth());
            styleJson.put("height", viewJson.getHeight());

            // Bitmap data is written only when both the bitmap and its hash are present. Otherwise
            // the style carries the formatted resource id instead.
            if (viewJson.getBitmapHash() != null && viewJson.getBitmap() != null) {
                styleJson.put("bmp", viewJson.getBitmap());
                styleJson.put("bmpHash", viewJson.getBitmapHash());
            } else {
                styleJson.put("", formatId(viewJson.getResourceId()));
            }

            styleJson.put("alpha", viewJson.getAlpha());
            styleJson.put("visibility", viewJson.getVisibility());
            styleJson.put("clipChildren", viewJson.getClipChildren());

            return styleJson;
        } catch (JSONException e) {
            LOGGER.error(e, "Failed to serialize ViewLight style json object");
            return JsonObjects.create();
        }
    }

    public static JSONObject viewToJson(ViewLight viewJson) {
        final JSONObject viewJsonSerialized = JsonObjects.create();
        try {
            viewJsonSerialized.put("", "");
            viewJsonSerialized.put("recordingId", viewJson.getRecordingId());
            // The style is built by its own call, so a JSONException inside it yields an empty
            // style object while this node continues.
            viewJsonSerialized.put("style", styleToJson(viewJson));
            // The format value is the constant 1 for every node.
            viewJsonSerialized.put("format", 1);
            viewJsonSerialized.put("metadata", createMetadataJson());

            final JSONArray viewChildrens = new JSONArray();
            final List<ViewLight> children = viewJson.getChildren();
            // The children key is written only when the node has at least one child, so leaf nodes
            // have no children entry. A child whose serialization fails still appears as an empty
            // object.
            if (!children.isEmpty()) {
                for (ViewLight viewChild : children) {
                    viewChildrens.put(viewToJson(viewChild));
                }
                viewJsonSerialized.put("children", viewChildrens);
            }
            return viewJsonSerialized;
        } catch (JSONException e) {
            LOGGER.error(e, "Failed to serialize ViewLight json object");
            return JsonObjects.create();
        }
    }
}
