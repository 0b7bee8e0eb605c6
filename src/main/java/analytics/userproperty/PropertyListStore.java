/*
 * Wraps a JSON document of the form {"properties": [...]}, whose elements are records with name,
 * value, timeToLive and creationTimestamp. fromJson takes the array out of a parsed document, and
 * the store keeps both that array and a new object wrapping it. Records are decoded from the array
 * on each read and are not cached. UserPropertyFileStorage reads this JSON form from disk and
 * writes it back. JSON errors are rethrown unchecked.
 */
package analytics.userproperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Conditional user property json storage.
 */
final class PropertyListStore {

    private static final String propertiesKey = "properties";

    /**
     * An immutable flat record. timeToLive and creationTimestamp are stored as given, with no unit
     * conversion or expiry check here.
     */
    public static class PropertyRecord {
        private static final String nameKey = "name";
        private static final String valueKey = "value";
        private static final String timeToLiveKey = "timeToLive";
        private static final String creationTimestampKey = "creationTimestamp";

        public final String name;
        public final String value;
        public final long timeToLive;
        public final long creationTimestamp;

        public PropertyRecord(final String name, final String value,
                              final long timeToLive, final long creationTimestamp) {
            this.name = name;
            this.value = value;
            this.timeToLive = timeToLive;
            this.creationTimestamp = creationTimestamp;
        }

        /**
         * All four keys are required; a missing key or a non-numeric number field throws
         * JSONException, which is rethrown unchecked. Example:
         * {"name":"tier","value":"gold","timeToLive":60,"creationTimestamp":1000} gives a record
         * holding exactly those four values.
         */
        static PropertyRecord fromJson(JSONObject json) {
            try {
                return new PropertyRecord(
                        json.getString(nameKey), json.getString(valueKey),
                        json.getLong(timeToLiveKey), json.getLong(creationTimestampKey));
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        JSONObject toJson() {
            try {
                final JSONObject object = new JSONObject();
                // These literal keys match the key constants, so toJson output round-trips through
                // fromJson.
                object.put("name", name);
                object.put("value", value);
                object.put("timeToLive", timeToLive);
                object.put("creationTimestamp", creationTimestamp);
                return object;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }
    }

    private JSONObject json;
    private JSONArray properties;

    private PropertyListStore(JSONArray properties) {
        try {
            final JSONObject object = new JSONObject();
            // The same array instance goes into the new object and into the field, so json and
            // properties describe one shared array.
            object.put(propertiesKey, properties);
            this.json = object;
            this.properties = properties;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static PropertyListStore fromJson(JSONObject json) {
        try {
            // A document without a "properties" array throws here.
            return new PropertyListStore(json.getJSONArray(propertiesKey));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public List<PropertyRecord> getPropertyList() {
        try {
            final int listSize = properties.length();
            final List<PropertyRecord> propertyRecords = new ArrayList<>(listSize);

            for (int i = 0; i < listSize; ++i) {
                // The cast throws if an element is not a JSON object, and any failing element
                // aborts the whole list instead of being skipped.
                propertyRecords.add(PropertyRecord.fromJson((JSONObject) properties.get(i)));
            }

            return propertyRecords;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public int size() {
        return properties.length();
    }

    public PropertyRecord getProperty(int index) {
        try {
            // An out-of-range index makes get throw JSONException, which is rethrown unchecked.
            return PropertyRecord.fromJson((JSONObject) properties.get(index));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public JSONObject getJson() {
        return json;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
