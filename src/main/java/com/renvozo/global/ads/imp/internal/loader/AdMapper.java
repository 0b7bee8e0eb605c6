/*
 * Converts ad records between four forms and builds the table that stores them: Ad objects,
 * ContentValues for SQLite writes, Cursor rows for reads, and JSON objects from a response. The
 * AdColumns keys are shared by every path, serving as both SQLite column names and JSON field
 * names, so renaming a key changes storage and parsing together. A typical flow is parseAd from
 * JSON, then toContentValues or toContentValuesWithPosid for an insert into a table made by
 * createTable, then fromCursor when reading back.
 */
package com.renvozo.global.ads.imp.internal.loader;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import org.json.JSONObject;

public class AdMapper {
    /**
     * Extending BaseColumns adds the _ID key, which createTable declares as the INTEGER PRIMARY
     * KEY. DLINK is read only by parseAd; the table has no dlink column, so that value itself is
     * never stored.
     */
    public interface AdColumns extends BaseColumns {
        public static final String TITLE = "title";
        public static final String DESC = "desc";
        public static final String LOGO = "logo";
        public static final String PKG = "pkg";
        public static final String CURL = "curl";
        public static final String BAGP = "bagp";
        public static final String DOWNLOAD_NUM = "download_num";
        public static final String RATING = "rating";
        public static final String STYLE = "style";
        public static final String CTYPE = "ctype";
        public static final String BUTTON_TXT = "button_txt";
        public static final String AD = "ad";
        public static final String TACT = "tact";//扩展字段
        public static final String DURL = "durl";
        public static final String CLK_TACK = "clk_tack";
        public static final String IMP_TACK = "imp_tack";
        public static final String WURL = "wurl";//落地页地址
        public static final String CREATE_TIME = "create_time";
        public static final String POS = "pos";
        public static final String IS_SHOW = "is_show";
        public static final String ADID = "adid";
        public static final String BDT = "bdt";
        public static final String AD_STATUS = "ad_status";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String DLINK = "dlink";
        public static final String EDAY = "eday";
        public static final String SDAY = "sday";
        public static final String IMP = "imp";
        public static final String PCACHE = "pcache";
    }

    public static int dbVersion = 1;

    /**
     * Writes every table column except _ID, leaving the row id to SQLite. TITLE through
     * DOWNLOAD_NUM go through emptyIfNull, so those columns store "" instead of NULL; the other
     * string columns keep null when the getter returns null. An exception from any getter is
     * swallowed, and the values put before it are still returned, so a partial row can be written.
     */
    public static ContentValues toContentValues(Ad ad) {
        ContentValues cv = new ContentValues();
        try {
            cv.put(AdColumns.TITLE, emptyIfNull(ad.getTitle()));
            cv.put(AdColumns.LOGO, emptyIfNull(ad.getPicUrl()));
            cv.put(AdColumns.PKG, emptyIfNull(ad.getPkg()));
            cv.put(AdColumns.CURL, emptyIfNull(ad.getPkgUrl()));
            cv.put(AdColumns.DESC, emptyIfNull(ad.getDesc()));
            cv.put(AdColumns.DOWNLOAD_NUM, emptyIfNull(ad.getDownloadNum()));
            cv.put(AdColumns.RATING, ad.getRating());
            cv.put(AdColumns.CTYPE, ad.getMtType());
            cv.put(AdColumns.STYLE, ad.getAppShowType());
            cv.put(AdColumns.BAGP, ad.getBackground());
            cv.put(AdColumns.BUTTON_TXT, ad.getButtonTxt());
            cv.put(AdColumns.AD, ad.getHtml());
            cv.put(AdColumns.TACT, ad.getExtension());
            cv.put(AdColumns.DURL, ad.getDeepLink());
            cv.put(AdColumns.CLK_TACK, ad.getClickTrackingUrl());
            cv.put(AdColumns.IMP_TACK, ad.getThirdImpUrl());
            cv.put(AdColumns.CREATE_TIME, ad.getCreateTime());
            cv.put(AdColumns.POS, ad.getPosid());
            // The boolean is stored as 1 or 0 to fit the INTEGER column; fromCursor and
            // fromContentValues read it back as an int for setShow.
            cv.put(AdColumns.IS_SHOW, ad.isShowed() ? 1 : 0);
            cv.put(AdColumns.ADID, ad.getAppId());
            cv.put(AdColumns.BDT, ad.getBrandType());
            cv.put(AdColumns.AD_STATUS, ad.getStatus());
            cv.put(AdColumns.WIDTH, ad.getWidth());
            cv.put(AdColumns.HEIGHT, ad.getHeight());
            cv.put(AdColumns.WURL, ad.getLand_url());
            // eday and sday are widened to long here; fromContentValues narrows them back with
            // getAsInteger, which converts a stored Long through Number.intValue.
            cv.put(AdColumns.EDAY, (long) ad.getEday());
            cv.put(AdColumns.SDAY, (long) ad.getSday());
            cv.put(AdColumns.IMP, ad.getImp());
            cv.put(AdColumns.PCACHE, ad.getPcache());
        } catch (Exception e) {
        }
        return cv;
    }

    /**
     * Keeps only the text before the first underscore as the position, so "1201_3" stores pos
     * "1201". The Ad passed in is modified, so the caller sees the new posid afterwards. A null or
     * empty posId leaves the existing posid untouched.
     */
    public static ContentValues toContentValuesWithPosid(Ad ad, String posId) {
        if (!TextUtils.isEmpty(posId)) {
            String[] infos = posId.split("_");
            ad.setPosid(infos[0]);
        }
        return toContentValues(ad);
    }

    /**
     * Returns null for a null input, otherwise reads back each key that toContentValues writes.
     * _ID is not read, so the resulting Ad carries no row id.
     */
    public static Ad fromContentValues(ContentValues cv) {
        if (cv == null) {
            return null;
        }
        Ad ad = new Ad();
        ad.setTitle(cv.getAsString(AdColumns.TITLE));
        ad.setPicUrl(cv.getAsString(AdColumns.LOGO));
        ad.setPkg(cv.getAsString(AdColumns.PKG));
        ad.setPkgUrl(cv.getAsString(AdColumns.CURL));
        ad.setDesc(cv.getAsString(AdColumns.DESC));
        ad.setDownloadNum(cv.getAsString(AdColumns.DOWNLOAD_NUM));
        ad.setRating(cv.getAsDouble(AdColumns.RATING));
        ad.setMtType(cv.getAsInteger(AdColumns.CTYPE));
        ad.setAppShowType(cv.getAsInteger(AdColumns.STYLE));
        ad.setBackground(cv.getAsString(AdColumns.BAGP));
        ad.setButtonTxt(cv.getAsString(AdColumns.BUTTON_TXT));
        ad.setHtml(cv.getAsString(AdColumns.AD));
        ad.setExtension(cv.getAsString(AdColumns.TACT));
        ad.setDeepLink(cv.getAsString(AdColumns.DURL));
        ad.setClickTrackingUrl(cv.getAsString(AdColumns.CLK_TACK));
        ad.setThirdImpUrl(cv.getAsString(AdColumns.IMP_TACK));
        ad.setCreateTime(cv.getAsLong(AdColumns.CREATE_TIME));
        ad.setPosid(cv.getAsString(AdColumns.POS));
        ad.setShow(cv.getAsInteger(AdColumns.IS_SHOW));
        ad.setAppId(cv.getAsInteger(AdColumns.ADID));
        ad.setBrandType(cv.getAsInteger(AdColumns.BDT));
        ad.setStatus(cv.getAsInteger(AdColumns.AD_STATUS));
        ad.setWidth(cv.getAsInteger(AdColumns.WIDTH));
        ad.setHeight(cv.getAsInteger(AdColumns.HEIGHT));
        ad.setLand_url(cv.getAsString(AdColumns.WURL));
        // The explicit intValue() throws NullPointerException when the eday or sday key is absent,
        // so the ContentValues must contain both.
        ad.setEday(cv.getAsInteger(AdColumns.EDAY).intValue());
        ad.setSday(cv.getAsInteger(AdColumns.SDAY).intValue());
        ad.setImp(cv.getAsInteger(AdColumns.IMP));
        ad.setPcache(cv.getAsInteger(AdColumns.PCACHE));

        return ad;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must first move it onto a row,
     * for example with moveToFirst. The query must select every column createTable defines,
     * because getColumnIndex returns -1 for a column missing from the projection. Returns null
     * only for a null cursor; _ID is not read.
     */
    public static Ad fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        Ad ad = new Ad();
        ad.setTitle(cursor.getString(cursor.getColumnIndex(AdColumns.TITLE)));
        ad.setPicUrl(cursor.getString(cursor.getColumnIndex(AdColumns.LOGO)));
        ad.setPkg(cursor.getString(cursor.getColumnIndex(AdColumns.PKG)));
        ad.setPkgUrl(cursor.getString(cursor.getColumnIndex(AdColumns.CURL)));
        ad.setDesc(cursor.getString(cursor.getColumnIndex(AdColumns.DESC)));
        ad.setDownloadNum(cursor.getString(cursor.getColumnIndex(AdColumns.DOWNLOAD_NUM)));
        ad.setRating(cursor.getDouble(cursor.getColumnIndex(AdColumns.RATING)));
        ad.setMtType(cursor.getInt(cursor.getColumnIndex(AdColumns.CTYPE)));
        ad.setAppShowType(cursor.getInt(cursor.getColumnIndex(AdColumns.STYLE)));
        ad.setBackground(cursor.getString(cursor.getColumnIndex(AdColumns.BAGP)));
        ad.setButtonTxt(cursor.getString(cursor.getColumnIndex(AdColumns.BUTTON_TXT)));
        ad.setHtml(cursor.getString(cursor.getColumnIndex(AdColumns.AD)));
        ad.setExtension(cursor.getString(cursor.getColumnIndex(AdColumns.TACT)));
        ad.setDeepLink(cursor.getString(cursor.getColumnIndex(AdColumns.DURL)));
        ad.setClickTrackingUrl(cursor.getString(cursor.getColumnIndex(AdColumns.CLK_TACK)));
        ad.setThirdImpUrl(cursor.getString(cursor.getColumnIndex(AdColumns.IMP_TACK)));
        ad.setCreateTime(cursor.getLong(cursor.getColumnIndex(AdColumns.CREATE_TIME)));
        ad.setPosid(cursor.getString(cursor.getColumnIndex(AdColumns.POS)));
        ad.setShow(cursor.getInt(cursor.getColumnIndex(AdColumns.IS_SHOW)));
        ad.setAppId(cursor.getInt(cursor.getColumnIndex(AdColumns.ADID)));
        ad.setBrandType(cursor.getInt(cursor.getColumnIndex(AdColumns.BDT)));
        ad.setStatus(cursor.getInt(cursor.getColumnIndex(AdColumns.AD_STATUS)));
        ad.setWidth(cursor.getInt(cursor.getColumnIndex(AdColumns.WIDTH)));
        ad.setHeight(cursor.getInt(cursor.getColumnIndex(AdColumns.HEIGHT)));
        ad.setLand_url(cursor.getString(cursor.getColumnIndex(AdColumns.WURL)));
        ad.setEday(cursor.getInt(cursor.getColumnIndex(AdColumns.EDAY)));
        ad.setSday(cursor.getInt(cursor.getColumnIndex(AdColumns.SDAY)));
        ad.setImp(cursor.getInt(cursor.getColumnIndex(AdColumns.IMP)));
        ad.setPcache(cursor.getInt(cursor.getColumnIndex(AdColumns.PCACHE)));
        return ad;
    }

    /**
     * CREATE TABLE IF NOT EXISTS makes repeat calls do nothing and never alters an existing table,
     * so a column added here does not reach tables already created. The table name goes into the
     * SQL exactly as passed.
     */
    public static void createTable(SQLiteDatabase db, String tableName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append("(")
                .append(AdColumns._ID + " INTEGER PRIMARY KEY,")
                .append(AdColumns.TITLE + " TEXT,")
                .append(AdColumns.DESC + " TEXT,")
                .append(AdColumns.LOGO + " TEXT,")
                .append(AdColumns.PKG + " TEXT,")
                .append(AdColumns.CURL + " TEXT,")
                .append(AdColumns.DOWNLOAD_NUM + " TEXT,")
                .append(AdColumns.RATING + " DOUBLE,")
                .append(AdColumns.STYLE + " INTEGER,")
                .append(AdColumns.CTYPE + " INTEGER,")
                .append(AdColumns.BAGP + " TEXT,")
                .append(AdColumns.BUTTON_TXT + " TEXT,")
                .append(AdColumns.AD + " TEXT,")
                .append(AdColumns.TACT + " TEXT,")
                .append(AdColumns.DURL + " TEXT,")
                .append(AdColumns.CLK_TACK + " TEXT,")
                .append(AdColumns.IMP_TACK + " TEXT,")
                .append(AdColumns.CREATE_TIME + " INTEGER,")
                .append(AdColumns.POS + " TEXT,")
                .append(AdColumns.IS_SHOW + " INTEGER,")
                .append(AdColumns.ADID + " INTEGER,")
                .append(AdColumns.BDT + " INTEGER,")
                .append(AdColumns.AD_STATUS + " INTEGER,")
                .append(AdColumns.WIDTH + " INTEGER,")
                .append(AdColumns.HEIGHT + " INTEGER,")
                .append(AdColumns.WURL + " TEXT,")
                .append(AdColumns.PCACHE + " INTEGER,")
                .append(AdColumns.EDAY + " INTEGER,")
                .append(AdColumns.SDAY + " INTEGER,")
                .append(AdColumns.IMP + " INTEGER")
                .append(");");

        db.execSQL(stringBuilder.toString());
    }

    /**
     * Builds an Ad from one JSON object, using the AdColumns names as keys and defaulting missing
     * strings to "" and missing numbers to 0. A null object still yields a new Ad with its default
     * fields, never null. A non-empty posid argument takes precedence over the JSON pos field.
     */
    public static Ad parseAd(String posid, JSONObject ad) {
        Ad sAd = new Ad();
        if (ad != null) {
            sAd.setTitle(ad.optString(AdColumns.TITLE, ""));
            sAd.setDesc(ad.optString(AdColumns.DESC, ""));
            sAd.setPicUrl(ad.optString(AdColumns.LOGO, ""));
            sAd.setPkg(ad.optString(AdColumns.PKG, ""));
            sAd.setPkgUrl(ad.optString(AdColumns.CURL, ""));
            sAd.setDownloadNum(ad.optString(AdColumns.DOWNLOAD_NUM, ""));
            sAd.setRating(ad.optDouble(AdColumns.RATING, 0));
            sAd.setMtType(ad.optInt(AdColumns.CTYPE, 0));
            sAd.setAppShowType(ad.optInt(AdColumns.STYLE, 0));
            sAd.setBackground(ad.optString(AdColumns.BAGP, ""));
            sAd.setButtonTxt(ad.optString("button_txt", ""));
            sAd.setHtml(ad.optString(AdColumns.AD, ""));
            sAd.setExtension(ad.optString(AdColumns.TACT, ""));
            sAd.setClickTrackingUrl(ad.optString(AdColumns.CLK_TACK, ""));
            sAd.setThirdImpUrl(ad.optString(AdColumns.IMP_TACK, ""));
            // A missing create_time falls back to the current time in milliseconds, stamping a
            // freshly parsed ad with its parse time.
            sAd.setCreateTime(ad.optLong(AdColumns.CREATE_TIME, System.currentTimeMillis()));
            if (!TextUtils.isEmpty(posid)) {
                sAd.setPosid(posid);
            } else {
                sAd.setPosid(ad.optString(AdColumns.POS));
            }
            sAd.setShow(ad.optInt(AdColumns.IS_SHOW, 0));
            sAd.setAppId(ad.optInt(AdColumns.ADID, 0));
            sAd.setBrandType(ad.optInt(AdColumns.BDT, 0));
            sAd.setStatus(ad.optInt(AdColumns.AD_STATUS, 0));
            // optInt without a default gives 0 for a missing or non-numeric width or height.
            sAd.setWidth(ad.optInt(AdColumns.WIDTH));
            sAd.setHeight(ad.optInt(AdColumns.HEIGHT));
            sAd.setDlink(ad.optString(AdColumns.DLINK, ""));
            // The deep link and landing URL are not read directly from JSON; both are looked up by
            // name in the dlink string through getColumsFromExt, so setDlink must run first.
            sAd.setDeepLink(sAd.getColumsFromExt("durl", sAd.getDlink()));
            sAd.setLand_url(sAd.getColumsFromExt("wurl", sAd.getDlink()));

            // eday, sday and imp are looked up in the extension string taken from tact above,
            // passing -1 as the fallback, and pcache passes 60; these calls depend on setExtension
            // having run.
            sAd.setEday(sAd.getIntValueColumsFromExt("eday", sAd.getExtension(), -1));
            sAd.setSday(sAd.getIntValueColumsFromExt("sday", sAd.getExtension(), -1));
            sAd.setImp(sAd.getIntValueColumsFromExt("imp", sAd.getExtension(), -1));
            sAd.setPcache(sAd.getIntValueColumsFromExt("pcache", sAd.getExtension(), 60));
        }
        return sAd;
    }

    /**
     * Creates a placeholder Ad holding only a package name and a resource type; every other field
     * keeps the Ad defaults.
     */
    public static Ad createResAd(String packageName, int adRes) {
        Ad ad = new Ad();
        ad.setPkg(packageName);
        ad.setResType(adRes);
        return ad;
    }

    /**
     * Applied only to the first six string columns in toContentValues.
     */
    private static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
