/*
 * Remembers which MakeupEntity was chosen for each makeup type, along with its alpha, and restores
 * them from lists of candidates. Values are stored under keys built from the numeric type plus a
 * suffix; type 3, for example, gives "3_TYPE_ID" and "3_TYPE_ALPHA". pickItem reads the stored
 * material id, falling back to DEFAULT_IDS, finds it in the list and applies a stored or
 * type-specific alpha, and saveItem writes them back. pickMakeupItems and saveAllSelected apply
 * these to each type in MakeupUtils.MAKEUP_TYPES, while saveSelectedMakeup and getDefaultItem
 * handle type 2 alone.
 */
package app.beauty.prefs;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.makeup.MakeupUtils;
import com.elrovio.util.common.PrefsBase;

import com.renvozo.global.billing.util.AppContext;

import java.util.List;

public class MakeupConfig2 {

    private static final String PREF_NAME = "MakeupConfig";

    private static PrefsBase instance;

    /**
     * Fallback material id per type, filled on the first getPrefs call; a type not listed reads as
     * 0 from SparseIntArray.get.
     */
    private static SparseIntArray DEFAULT_IDS;


    private static final String SUFFIX_TYPE_ID = "_TYPE_ID";
    private static final String SUFFIX_TYPE_ALPHA = "_TYPE_ALPHA";
    private static final String SUFFIX_FILTER_ALPHA = "_TYPE_FILTER_ALPHA";


    /**
     * Lazily creates the shared PrefsBase and, in the same step, the DEFAULT_IDS table, so code
     * reading DEFAULT_IDS has to go through this first.
     */
    private static PrefsBase getPrefs() {
        if (instance == null) {
            instance = new PrefsBase(AppContext.getContext(),PREF_NAME);
            DEFAULT_IDS = new SparseIntArray();
            DEFAULT_IDS.put(2, 10001);
            DEFAULT_IDS.put(3, 3100002);
            DEFAULT_IDS.put(7, 0);
            DEFAULT_IDS.put(4, 0);
            DEFAULT_IDS.put(10, 3300005);
            DEFAULT_IDS.put(14, 0);
        }
        return instance;
    }


    /**
     * A type is left out when its list is absent or its stored id is not found, so the result can
     * be smaller than MAKEUP_TYPES; a null map gives an empty result.
     */
    public static SparseArray<MakeupEntity> pickMakeupItems(SparseArray<List<MakeupEntity>> listHashMap) {
        SparseArray<MakeupEntity> selectedMap = new SparseArray<>();
        if (listHashMap == null) {
            return selectedMap;
        }
        for (int type : MakeupUtils.MAKEUP_TYPES) {
            List<MakeupEntity> list = listHashMap.get(type);
            MakeupEntity selectedItem = pickItem(type, list);

            if (selectedItem != null) {
                selectedMap.put(type, selectedItem);
            }
        }
        return selectedMap;
    }

    private static String typeIdKey(int type) {
        return type + SUFFIX_TYPE_ID;
    }

    private static String typeAlphaKey(int type) {
        return type + SUFFIX_TYPE_ALPHA;
    }

    private static String filterAlphaKey(int type) {
        return type + SUFFIX_FILTER_ALPHA;
    }

    /**
     * A null makeup sets the type 2 id to 0 and writes no alpha; otherwise the entity's extra
     * index is also stored under the "2_TYPE_FILTER_ALPHA" key.
     */
    public static void saveSelectedMakeup(MakeupEntity makeup) {
        //保存类型id。
        MakeupConfig2.saveItem(2, makeup);
        if (makeup != null) {
            int alpha = makeup.getExtraIndex();
            //保存全局透明度。
            getPrefs().putInt(filterAlphaKey(2), alpha);
        }
    }

    public static MakeupEntity getDefaultItem(List<MakeupEntity> list) {
        return MakeupConfig2.pickItem(2, list);
    }

    /**
     * A null map clears the id of every type; an entry missing from a non-null map clears the id
     * of that type only.
     */
    public static void saveAllSelected(SparseArray<MakeupEntity> selectedMap) {
        if (selectedMap == null) {
            for (int type : MakeupUtils.MAKEUP_TYPES) {
                MakeupConfig2.saveItem(type, null);
            }
        } else {
            for (int type : MakeupUtils.MAKEUP_TYPES) {
                MakeupConfig2.saveItem(type, selectedMap.get(type));
            }
        }
    }

    public static MakeupEntity pickItem(int type, List<MakeupEntity> list) {
        if (list == null) {
            return null;
        }

        // getPrefs() runs before DEFAULT_IDS.get because Java evaluates the receiver first, so the
        // table is filled even on the very first call.
        int id = getPrefs().getInt(typeIdKey(type), DEFAULT_IDS.get(type));


        MakeupEntity item = MakeupUtils.findItemInList(id, list);
        if (item == null) {
            return null;
        }

        // A stored alpha always wins. Without one, the fallback is 70 for type 3, 50 for type 10,
        // the suit default for type 2 and the entity's own default for every other type.
        int defaultAlpha = item.getDefaultAlpha();
        if (type == 3) {
            defaultAlpha = 70;
        } else if (type == 10) {
            defaultAlpha = 50;
        } else if (type == 2) {
            defaultAlpha = item.getSuitDefaultAlpha();
        }
        int alpha = getPrefs().getInt(typeAlphaKey(type), defaultAlpha);
        item.setAlpha(alpha);
        return item;
    }

    private static void saveItem(int type, MakeupEntity item) {
        // Clearing sets the id to 0 and leaves the stored alpha in place.
        if (item == null) {
            getPrefs().putInt(typeIdKey(type), 0);
        } else {
            getPrefs().putInt(typeIdKey(type), item.getMaterialId());
            getPrefs().putInt(typeAlphaKey(type), item.getAlpha());
        }
    }


}
