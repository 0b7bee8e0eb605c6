package app.database.converter;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenralor.sweetphoto.bean.IconInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Room converters of the material tables: an id list is stored as "1,2,3", the single-makeup icon
 * map of a look as JSON. Null stays null both ways.
 */
public class IdListConverter {

    private static final Gson gson = new Gson();

    @TypeConverter
    public String fromIdList(List<Integer> ids) {
        if (ids == null) {
            return null;
        }
        return TextUtils.join(",", ids);
    }

    /**
     * An entry that is not a number is skipped.
     */
    @TypeConverter
    public List<Integer> toIdList(String value) {
        if (value == null) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (String part : value.split(",")) {
            try {
                ids.add(Integer.valueOf(part.trim()));
            } catch (NumberFormatException ignored) {
                // an empty or broken entry
            }
        }
        return ids;
    }

    public String idsToString(List<Integer> ids) {
        return fromIdList(ids);
    }

    public List<Integer> stringToIds(String value) {
        return toIdList(value);
    }

    @TypeConverter
    public String fromMap(Map<String, IconInfo> map) {
        return map == null ? null : gson.toJson(map);
    }

    @TypeConverter
    public Map<String, IconInfo> toMap(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return gson.fromJson(value, new TypeToken<Map<String, IconInfo>>() {
        }.getType());
    }
}
