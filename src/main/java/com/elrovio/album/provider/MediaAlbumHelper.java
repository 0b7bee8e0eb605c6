/*
 * Reads and deletes image records in the Android MediaStore external images table, turning cursor
 * rows into album (bucket) summaries and per-image entries. Most queries leave out rows whose MIME
 * type is image/vnd.wap.wbmp and sort by DATE_MODIFIED newest first, so the first row of a result
 * is the most recently modified image. loadBucketInfos groups every image row by bucket ID in one
 * pass and hands the map to buildSortedBuckets, which drops empty or hidden buckets and orders the
 * rest into fixed groups. The other methods query or delete on their own. All methods are static,
 * and the only shared values are the constant bucket names and path fragments.
 */
package com.elrovio.album.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;

import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.PerfTimer;
import com.renvozo.library.util.Debug.Debug;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class MediaAlbumHelper {

    /**
     * Bucket display names are compared case-insensitively in buildSortedBuckets to choose a sort
     * group; for MTXX, MYXJ and MTTT the name alone decides, with no path check.
     */
    private static final String mtxxBucketName = "MTXX";
    private static final String myxjBucketName = "MYXJ";
    private static final String mtttBucketName = "MTTT";
    private static final String cameraBucketName = "Camera";
    /**
     * Has no leading slash, so it matches at any depth, e.g. ".../0/DCIM/Camera/a.jpg"; paired
     * with the Camera name it picks the camera group, and getCameraBucket uses it to reject
     * same-named folders elsewhere.
     */
    private static final String cameraDirPath = "DCIM/Camera";

    /**
     * Works like the Camera pair: the BeautyPlus group needs both this display name and this path
     * fragment.
     */
    private static final String beautyPlusBucketName = "BeautyPlus";
    private static final String beautyPlusDirPath = "DCIM/BeautyPlus";

    /**
     * Slashes on both sides require a whole DCIM segment: "/sdcard/DCIM/Screenshots" matches, but
     * "/sdcard/MyDCIM/x" does not.
     */
    private static final String dcimPath = "/DCIM/";

    /**
     * <br>功能简述:读取相册文件夹列表
     * <br>功能详细描述:默认读取的相册顺序 Camera、BeautyPlus、DCIM、MTXX、MYXJ、MTTT、其他
     */
    public static ArrayList<BucketInfo> loadBucketInfos(Context context, boolean withThreeImgPath) {
        // The timer only feeds the verbose perf log written after the scan.
        PerfTimer timer = PerfTimer.start();
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return null;
        }

        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = new String[]{ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, Images.Media.DATA};
        Cursor cur = null;
        try {
            HashMap<String, BucketInfo> bucketHashMap = new HashMap<String, BucketInfo>(16);
            // Unlike the other queries this one has no MIME filter; the newest-first order
            // matters, because the first row seen for a bucket becomes its cover picPath and the
            // first three rows become its preview paths.
            cur = cr.query(uri, columns, null, null, Images.Media.DATE_MODIFIED + " DESC");
            if (cur == null) {
                return null;
            }
            while (cur.moveToNext()) {
                String ID = cur.getString(cur.getColumnIndex(ImageColumns.BUCKET_ID));
                String name = cur.getString(cur.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME));
                // Rows with an empty display name are skipped before any lookup, so they are
                // neither counted nor used as covers.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Bucket ID is the map key; e.g. rows A (bucket 7), B (bucket 9), C (bucket 7)
                // give bucket 7 cover A with count 2, and bucket 9 cover B with count 1.
                BucketInfo bucketInfo = bucketHashMap.get(ID);
                String imgPath = cur.getString(cur.getColumnIndex(Images.Media.DATA));
                if (bucketInfo == null) {
                    bucketInfo = new BucketInfo();
                    bucketInfo.setDirID(ID);
                    bucketInfo.setDirName(name);
                    bucketInfo.setPicPath(imgPath);
                    // lastModified is not read from the cursor; it stays -1.
                    bucketInfo.setLastModified(-1);
                    bucketHashMap.put(ID, bucketInfo);
                }
                // The count is tested before it is incremented, so only rows seen at counts 0, 1
                // and 2, the three newest, become previews.
                if (withThreeImgPath && bucketInfo.getDirItemNum() < 3) {
                    bucketInfo.addThreePicPath(imgPath);
                }
                bucketInfo.setDirItemNum(bucketInfo.getDirItemNum() + 1);
            }
            cur.close();

            Debug.verbose("perf", "loadBucketInfos:" + timer.elapsed());

            // The result is null on a null resolver, a null cursor or any exception; a library
            // with no usable bucket gives an empty list instead.
            return buildSortedBuckets(bucketHashMap);
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    /**
     * <br>功能简述:获取全部图片个数
     */
    public static int getImageCount(Context context) {
        // Returns 0 on a null context, a null cursor or a failed query, so 0 does not separate "no
        // images" from an error.
        if (context == null) {
            return 0;
        }
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{Images.Media._ID, Images.Media.DATA,
                Images.Media.DATE_MODIFIED};

        String selection = Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{"image/vnd.wap.wbmp"};

        Cursor cur = null;
        int count = 0;
        try {
            // Only the row count is used; the projection and sort order do not change the result.
            cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
            if (cur != null) {
                count = cur.getCount();
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return count;
    }

    /**
     * 手机内是否有非空相册
     *
     * @return true表示有非空相册
     */
    public static boolean hasAnyBucket(Context context) {
        if (context == null) {
            return false;
        }
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
            // The "DISTINCT " prefix on the projected column makes the query return each bucket ID
            // once instead of once per image.
            String[] projection = new String[]{"DISTINCT " + Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME};
            boolean existBucket = false;
            try {
                cursor = contentResolver.query(uri, projection, null, null, Images.Media.BUCKET_ID + " ASC");
                if (cursor != null) {
                    String bucketId;
                    while (cursor.moveToNext()) {
                        bucketId = cursor.getString(cursor.getColumnIndex(Images.Media.BUCKET_ID));
                        // Each distinct bucket costs a separate query in hasBucketImages, stopping
                        // at the first bucket with a non-excluded image; an exception thrown there
                        // is caught below, logged, and yields false.
                        existBucket = hasBucketImages(context, bucketId);
                        if (existBucket) {
                            return existBucket;
                        }
                    }
                }
            } catch (Exception e) {
                Debug.error(e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * 该相册内是否有相片（不考虑.nomedia黑名单问题）
     *
     * @return true表示该相册不为空相册
     */
    public static boolean hasBucketImages(Context context, String bucketId) {
        if (bucketId == null) {
            return false;
        }
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA};

        String selection = Images.Media.BUCKET_ID + " =? and " + Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{bucketId, "image/vnd.wap.wbmp"};

        // There is no try block, so a failing query throws to the caller; hasAnyBucket catches it.
        Cursor cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
        if (cur == null) {
            return false;
        }

        // The BucketInfo is built only for the final check. A bucket whose images are all of the
        // excluded type yields no row, so moveToFirst fails and nothing is copied in. The answer
        // is whether getDirPath is non-null afterwards.
        BucketInfo data = new BucketInfo();
        data.setDirID(bucketId);
        data.setDirItemNum(cur.getCount());
        if (cur.moveToFirst()) {
            String imagePath = cur.getString(cur.getColumnIndex(Images.Media.DATA));
            data.setDirName(cur.getString(cur.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME)));
            data.setPicPath(imagePath);
            data.setLastModified(-1);
        }
        cur.close();
        boolean hasBucketImages = data.getDirPath() != null;
        return hasBucketImages;
    }

    /**
     * <br>功能简述:加载某个文件夹下的图片信息
     */
    public static List<ImageInfo> getImagesInBucket(Context context, String bucketID) {
        // A null bucketID gives null, but a null cursor gives an empty list. A query that fails
        // midway returns the rows already added.
        if (bucketID == null) {
            return null;
        }

        List<ImageInfo> images = new ArrayList<ImageInfo>();
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{Images.Media._ID, Images.Media.DATA,
                Images.Media.DATE_MODIFIED, Images.Media.WIDTH, Images.Media.HEIGHT};
        String selection = Images.Media.BUCKET_ID + " =? and " + Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{bucketID, "image/vnd.wap.wbmp"};
        Cursor cur = null;
        try {
            cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
            if (cur == null) {
                return images;
            }

            // On an empty cursor moveToFirst leaves the position past the end, so isAfterLast is
            // true at once and the loop body never runs.
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                ImageInfo item = new ImageInfo();
                // The item URI is the external images URI with the row _ID appended, e.g. ID 42
                // adds "/42"; the same ID is also stored as a string.
                item.setImageUri(ContentUris.withAppendedId(uri, cur.getLong(cur.getColumnIndex(Images.Media._ID))));
                item.setImagePath(cur.getString(cur.getColumnIndex(Images.Media.DATA)));
                item.setImageId(cur.getLong(cur.getColumnIndex(Images.Media._ID)) + "");
                // DATE_MODIFIED is kept as the raw column string, in seconds as MediaStore stores
                // it.
                item.setModifyDate(cur.getString(cur.getColumnIndex(Images.Media.DATE_MODIFIED)));
                item.setHeight(cur.getInt(cur.getColumnIndex(Images.Media.HEIGHT)));
                item.setWidth(cur.getInt(cur.getColumnIndex(Images.Media.WIDTH)));
                images.add(item);
                cur.moveToNext();
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return images;
    }

    /**
     * Has no null checks and no MIME filter, unlike most queries here.
     */
    public static String getFirstImagePathInDir(Context context, String dir) {
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{Images.Media.DATA, Images.Media.DATE_MODIFIED};
        // 只取该目录下的直接文件，不含子目录
        String selection = Images.Media.DATA + " like ? and " + Images.Media.DATA + " not like ?";
        // For dir "/sdcard/Pics" the first pattern matches "/sdcard/Pics/a.jpg" and
        // "/sdcard/Pics/sub/b.jpg"; the second pattern, "/sdcard/Pics/%/%", removes the latter.
        String[] selectionArgs = new String[]{dir + "/%", dir + "/%/%"};
        Cursor cur = cr.query(Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
                Images.Media.DATE_MODIFIED + " DESC");
        if (cur == null) {
            return null;
        }
        String path = null;
        // The first row is the newest because of the DESC sort; the result is null when the
        // directory has no direct images.
        if (cur.moveToFirst()) {
            path = cur.getString(cur.getColumnIndex(Images.Media.DATA));
            cur.moveToNext();
        }
        cur.close();

        return path;
    }

    /**
     * <br>功能简述:加载所有的图片
     */
    public static List<ImageInfo> getAllImages(Context context) {
        // Unlike getImagesInBucket there is no context check and no try block, and a null cursor
        // gives null rather than an empty list; entries carry no ID, width or height.
        List<ImageInfo> images = new ArrayList<ImageInfo>();
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{Images.Media._ID, Images.Media.DATA,
                Images.Media.DATE_MODIFIED};
        String selection = Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{"image/vnd.wap.wbmp"};
        Cursor cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
        if (cur == null) {
            return null;
        }
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ImageInfo item = new ImageInfo();
            item.setImageUri(ContentUris.withAppendedId(uri, cur.getLong(cur.getColumnIndex(Images.Media._ID))));
            item.setImagePath(cur.getString(cur.getColumnIndex(Images.Media.DATA)));
            item.setModifyDate(cur.getString(cur.getColumnIndex(Images.Media.DATE_MODIFIED)));
            images.add(item);
            cur.moveToNext();
        }
        cur.close();
        return images;
    }

    /**
     * Returns 0 when no row has exactly this path or the query fails; if several rows share the
     * path, the newest one's _ID wins.
     */
    public static long getImageIdByPath(Context context, String path) {
        long id = 0;
        Cursor cur = null;
        try {
            String[] projection = new String[]{Images.Media._ID};
            String selection = Images.Media.DATA + " =? and " + Media.MIME_TYPE + "!=?";
            String[] selectionArgs = new String[]{path, "image/vnd.wap.wbmp"};
            cur = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                    selectionArgs,
                    Images.Media.DATE_MODIFIED + " DESC");

            if (cur != null && cur.moveToFirst()) {
                id = cur.getLong(cur.getColumnIndex(Images.Media._ID));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return id;
    }

    /**
     *
     * <br>功能简述:组装数据 Camera BeautyPlus DCIM MTXX MYXJ MTTT 其他
     * <br>功能详细描述:找到bucket并且根据指定顺序排序
     * @param bucketHashMap
     * @return
     */
    private static ArrayList<BucketInfo> buildSortedBuckets(HashMap<String, BucketInfo> bucketHashMap) {
        // The result is never null; a null or empty map gives an empty list.
        ArrayList<BucketInfo> bucketInfos = new ArrayList<BucketInfo>();

        if (bucketHashMap == null || bucketHashMap.isEmpty()) {
            return bucketInfos;
        }
        // 相册排序
        LinkedHashSet<BucketInfo> myResPhotos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> cameraBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> beautyPlusBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> dcimBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> mtxxBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> myxjBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> rootBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> mtttBucketInfos = new LinkedHashSet<BucketInfo>();
        LinkedHashSet<BucketInfo> otherBucketInfos = new LinkedHashSet<BucketInfo>();
        // HashMap iteration order follows neither insertion nor date, so bucket order within a
        // group is unspecified; each LinkedHashSet keeps the order it was filled in.
        Collection<BucketInfo> values = bucketHashMap.values();
        for (BucketInfo bucketInfo : values) {
            // Buckets lacking a display name or a directory path are dropped before any group
            // test.
            if (TextUtils.isEmpty(bucketInfo.getDirName())) {
                continue;
            }
            if (TextUtils.isEmpty(bucketInfo.getDirPath())) {
            	continue;
            }
            // The else-if chain puts each bucket in the first group it matches. A "Camera" bucket
            // whose path holds "DCIM/Camera" goes to the camera group. A bucket named "MTXX" under
            // "/DCIM/" goes to the DCIM group, because that test comes first. A "camera" bucket
            // under "Pictures/camera" falls through to other.
            if (bucketInfo.getDirName().equalsIgnoreCase(cameraBucketName) && bucketInfo.getDirPath().contains(cameraDirPath)) {
                if (!cameraBucketInfos.contains(bucketInfo)) {
                	// The Camera and BeautyPlus groups need only a positive count. Every later
                	// group also drops buckets whose cover path counts as hidden.
                	if (bucketInfo.getDirItemNum() > 0) {
                		cameraBucketInfos.add(bucketInfo);
					}
                }
            } else if(bucketInfo.getDirName().equalsIgnoreCase(beautyPlusBucketName)
                    && bucketInfo.getDirPath().contains(beautyPlusDirPath)){
                if (!beautyPlusBucketInfos.contains(bucketInfo)) {
                    if (bucketInfo.getDirItemNum() > 0) {
                        beautyPlusBucketInfos.add(bucketInfo);
                    }
                }
            } else if (bucketInfo.getDirPath().contains(dcimPath)) {
            	//DCIM目录下除了Camera和BeautyPlus
                if (!dcimBucketInfos.contains(bucketInfo)) {
                	if (bucketInfo.getDirItemNum() > 0 && !isHiddenPath(bucketInfo.getPicPath())) {
                		dcimBucketInfos.add(bucketInfo);
                	}
                }
            } else if (bucketInfo.getDirName().equalsIgnoreCase(mtxxBucketName)) {
                if (!mtxxBucketInfos.contains(bucketInfo)) {
                	if (bucketInfo.getDirItemNum() > 0 && !isHiddenPath(bucketInfo.getPicPath())) {
                		mtxxBucketInfos.add(bucketInfo);
                	}
                }
            } else if (bucketInfo.getDirName().equalsIgnoreCase(myxjBucketName)) {
                if (!myxjBucketInfos.contains(bucketInfo)) {
                	if (bucketInfo.getDirItemNum() > 0 && !isHiddenPath(bucketInfo.getPicPath())) {
                		myxjBucketInfos.add(bucketInfo);
                	}
                }
            } else if (bucketInfo.getDirName().equalsIgnoreCase(mtttBucketName)) {
                if (!mtttBucketInfos.contains(bucketInfo)) {
                	if (bucketInfo.getDirItemNum() > 0 && !isHiddenPath(bucketInfo.getPicPath())) {
                		mtttBucketInfos.add(bucketInfo);
                	}
                }
            } else {
                if (!otherBucketInfos.contains(bucketInfo)) {
                	if (bucketInfo.getDirItemNum() > 0 && !isHiddenPath(bucketInfo.getPicPath())) {
                		otherBucketInfos.add(bucketInfo);
                	}
                }
            }
        }
        bucketInfos.addAll(myResPhotos);
        bucketInfos.addAll(cameraBucketInfos);
        bucketInfos.addAll(beautyPlusBucketInfos);
        bucketInfos.addAll(dcimBucketInfos);
        bucketInfos.addAll(mtxxBucketInfos);
        bucketInfos.addAll(myxjBucketInfos);
        bucketInfos.addAll(rootBucketInfos);
        bucketInfos.addAll(mtttBucketInfos);
        bucketInfos.addAll(otherBucketInfos);
        return bucketInfos;
    }

    /**
     * <br>功能简述:加载DCIM/Camera相册的bucket信息
     *
     * @param context
     * @return 没有找到时返回null
     */
    public static BucketInfo getCameraBucket(Context context) {
        // Returns null for a null context, a null cursor or no row under DCIM/Camera.
        if (context == null) {
            return null;
        }
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, Images.Media.DATA};
        // The selection matches the display name in any directory; the loop then keeps the first,
        // newest row whose path contains DCIM/Camera.
        String selection = ImageColumns.BUCKET_DISPLAY_NAME + " =? and " + Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{cameraBucketName, "image/vnd.wap.wbmp"};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return null;
        }
        BucketInfo bucketInfo = new BucketInfo();
        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor.getColumnIndex(Images.Media.DATA));
            if(!TextUtils.isEmpty(imagePath) && imagePath.contains(cameraDirPath)){
                bucketInfo.setDirID(cursor.getString(cursor.getColumnIndex(ImageColumns.BUCKET_ID)));
                // The count is the whole cursor's row count, covering every matched row whatever
                // its directory: 10 images under DCIM/Camera plus 3 under Pictures/Camera give 13.
                bucketInfo.setDirItemNum(cursor.getCount());
                bucketInfo.setDirName(cursor.getString(cursor.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME)));
                bucketInfo.setPicPath(imagePath);
                bucketInfo.setLastModified(-1);
                break;
            }
        }
        cursor.close();
        // "Not found" is judged by getDirPath being null after the loop.
        if (bucketInfo.getDirPath() == null) {
            return null;
        }
        return bucketInfo;
    }


    /**
     * A "/." anywhere counts as hidden, covering hidden directories and hidden file names:
     * "/sdcard/.cache/a.jpg" and "/sdcard/Pics/.a.jpg" are both true, while "/sdcard/Pics/a.b.jpg"
     * is false. A null or empty path gives false.
     */
    private static boolean isHiddenPath(String path) {
    	if (!TextUtils.isEmpty(path)) {
    		return path.contains("/.");
    	}
    	return false;
	}


	/**
     * <br>功能简述:根据BUCKET_ID 加载bucket信息
     *
     * @param context
     * @param bucketID
     * @param includingThreeImgPath
     * @return
     */
    private static BucketInfo getBucketInfo(Context context, String bucketID,
                                            boolean includingThreeImgPath) {
        if (bucketID == null) {
            return null;
        }
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA};
        String selection = Images.Media.BUCKET_ID + " =? and " + Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{bucketID, "image/vnd.wap.wbmp"};
            Cursor cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
        if (cur == null) {
            return null;
        }

        BucketInfo data = new BucketInfo();
        data.setDirID(bucketID);
        // The count covers non-excluded rows only; a bucket with no such rows gets count 0 and
        // nothing else set.
        data.setDirItemNum(cur.getCount());
        if (cur.moveToFirst()) {
            String imagePath = cur.getString(cur.getColumnIndex(Images.Media.DATA));
            data.setDirName(cur.getString(cur.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME)));
            data.setPicPath(imagePath);
            data.setLastModified(-1);
            // The previews are the newest path plus at most two more, so 1 to 3 paths; a bucket
            // with 2 images adds both, and the loop breaks at the missing third.
            if (includingThreeImgPath) {
                data.addThreePicPath(imagePath);
                for (int i = 0; i < 2; i++) {
                    if (cur.moveToNext()) {
                        String exceptFirstImagePath = cur.getString(cur.getColumnIndex(Images.Media.DATA));
                        data.addThreePicPath(exceptFirstImagePath);
                    } else {
                        break;
                    }
                }
            }
        }
        cur.close();
        if (data.getDirPath() == null) {
            return null;
        }
        return data;
    }

    public static List<CAImageInfo> getImagesBeforeDate(Context context, String bucketID, String imageID) {
        // TextUtils.isEmpty also covers null, so a null or empty bucketID gives null.
        if (bucketID == null || TextUtils.isEmpty(bucketID)) {
            return null;
        }

        List<CAImageInfo> images = new ArrayList<CAImageInfo>();
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{Images.Media._ID, Images.Media.DATA, Images.Media.SIZE,
			Images.Media.DATE_MODIFIED};
        String selection = Images.Media.BUCKET_ID + " =? and " + Media.MIME_TYPE + "!=?";
        String[] selectionArgs =
                new String[]{bucketID, "image/vnd.wap.wbmp"};
        Cursor cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, Images.Media.DATE_MODIFIED + " DESC");
        if (cur == null) {
            return null;
        }
        // imageID is parsed as a "yyyy-MM-dd HH:mm:ss" timestamp in the default time zone. A parse
        // failure closes the cursor and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
        Date date = null;
        try {
            date = sdf.parse(imageID);
        } catch (ParseException exception) {
            Debug.error(exception);
            cur.close();
            return null;
        }
        // Milliseconds become seconds to match DATE_MODIFIED.
        long imgTmpDate = date.getTime() / 1000;
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            String id = cur.getString(cur.getColumnIndex(Images.Media.DATE_MODIFIED));
            // Rows arrive newest first, so the loop stops at the first strictly older row. For a
            // time of 1000 and rows 1500, 1200, 1000, 900 it keeps 1500, 1200 and 1000, since
            // equal is kept, and stops before 900; the result then reads 1000, 1200, 1500. An
            // empty date never stops the loop; Long.valueOf then throws, the error is logged, and
            // that item's date stays unset.
            if (!TextUtils.isEmpty(id) && imgTmpDate > Long.valueOf(id)) {
                break;
            }
            CAImageInfo item = new CAImageInfo();
            item.setImagePath(cur.getString(cur.getColumnIndex(Images.Media.DATA)));
            try {
                item.setImageDate(Long.valueOf(id));
            } catch (Exception exception) {
                Debug.error(exception);
            }
            item.setFileSize(Math.abs((int) cur.getLong(cur.getColumnIndex(Images.Media.SIZE))));
            images.add(0, item);//datamodify由大到小，添加时放到前面,最后时间由小到大
            cur.moveToNext();
        }
        cur.close();
        return images;
    }

    /**
     * 作用：通过图片的Uri获取图片的本地路径如：/mnt/sdcard/com.jpg
     *
     * @param uri :图片的Uri
     * @return 返回图片的本地路径
     */
    public static String getImagePathFromUri(Context context, Uri uri) {
        // The given URI is queried as-is, so only the first row's single projected column is read;
        // a missing row or a null cursor yields null.
        if (uri == null) return null;

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
            String img_path = actualimagecursor.getString(0);
            actualimagecursor.close();
            return img_path;
        }
        if (actualimagecursor != null) {
            actualimagecursor.close();
        }
        return null;
    }


    /**
     * <br>功能简述: 删除存储卡指定路径图片及媒体库中的记录
     *
     * @param photoPath 图片路径
     */
    public static int deleteImageByPath(Context context, String photoPath) {
        // -1 means the delete was skipped for a null context or an empty path, or it threw.
        // Otherwise the result is the provider's count of deleted rows, which is 0 when no row had
        // exactly this path.
        int num = -1;
        if (context != null && !TextUtils.isEmpty(photoPath)) {
            try {
            	Log.d("album log", "path--" + photoPath);
                num = context.getContentResolver().delete(Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + " =? ", new
                        String[]{photoPath});
                Log.d("album log", "result--" + num);
            } catch (Exception e) {
                Debug.debug(e);
            }
        }
        return num;
    }
}
