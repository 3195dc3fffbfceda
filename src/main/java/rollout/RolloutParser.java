/*
 * Builds a RolloutConfig from a JSON string with five required fields. At class load it registers
 * RolloutCodec for both RolloutParser and RolloutConfig in a shared FieldSchema.
 */
package rollout;

import encoding.SchemaBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import shared.FieldSchema;

/** Parses rollout assignments from their JSON form. */
public abstract class RolloutParser {
    public static final FieldSchema schema;

    static {
        SchemaBuilder builder = new SchemaBuilder();
        RolloutCodec codec = RolloutCodec.INSTANCE;
        builder.register(RolloutParser.class, codec);
        builder.register(RolloutConfig.class, codec);
        schema = new FieldSchema(builder, 24);
    }

    /**
     * A missing key makes getString or getLong throw JSONException, so a partial object yields no
     * config; a 300-character parameter value keeps its first 256 characters.
     */
    public static RolloutConfig parse(final String str) throws JSONException {
        final JSONObject json = new JSONObject(str);
        final String rolloutId = json.getString("rolloutId");
        final String parameterKey = json.getString("parameterKey");
        String parameterValue = json.getString("parameterValue");
        final String variantId = json.getString("variantId");
        final long templateVersion = json.getLong("templateVersion");
        // Parameter values longer than 256 characters are cut off.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }
        return new RolloutConfig(templateVersion, rolloutId, parameterKey, parameterValue, variantId);
    }
}
