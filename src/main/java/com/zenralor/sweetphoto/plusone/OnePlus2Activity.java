/*
 * Lets the user pick a feedback picture from the album or take one with the camera, passes it to
 * OnePlus3Activity for preview, and hands the preview's answer back to its own caller. onCreate
 * makes the storage directories and shows a ListDialog with no layout of its own behind it. The
 * album choice goes to selectFromAlbum and the camera choice to selectFromCamera. Each of these
 * checks runtime permissions first; when one is missing it requests it and resumes in
 * onRequestPermissionsResult. Pickers and the preview report back through onActivityResult, keyed
 * by the REQUEST_* codes, and any result other than RESULT_OK ends the activity. cameraPhotoPath
 * is shared between these steps: it is the camera's output target, and openPreview overwrites it
 * with each path it opens.
 */
package com.zenralor.sweetphoto.plusone;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.GooglePlayChecker;
import com.elrovio.util.PermissionUtil;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.ui.activity.BaseFragmentActivity;

import app.toast.ToastUtils;
import e.i.v.locale.UriFileResolver;
import lib.core.ui.widget.dialog.ListDialog;

import java.io.File;

/**
 * 意见反馈选择图片
 */
public class OnePlus2Activity extends BaseFragmentActivity {
    /**
     * Intent extra key whose value is PHOTO_FROM_ALBUM or PHOTO_FROM_CAMERA; OnePlus3Activity
     * reads it and copies it into its result intent.
     */
    public static final String PHOTO_FROM = "photo_from";
    public static final String PHOTO_FROM_ALBUM = "photo_from_album";
    public static final String PHOTO_FROM_CAMERA = "photo_from_camera";
    /**
     * These are 1-based, while dialog positions are 0-based, which is why onItemClick subtracts 1.
     * FROM_CAMERA (2) is also the permission request code for the camera flow.
     */
    public static final int FROM_ALBUM = 1;
    public static final int FROM_CAMERA = 2;

    /**
     * Added as a boolean true extra on the image-capture intent.
     */
    public static final String FEEDBACK_TO_CAMERA_KEY = "FEEDBACK_TO_CAMERA";

    /**
     * Activity-result codes; the permission request codes 1 and 2 in onRequestPermissionsResult
     * are a separate numbering.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 102;
    private static final int REQUEST_RESELECT = 103;

    private final String logTag = OnePlus2Activity.class.getSimpleName();

    private String[] sourceItems;
    /**
     * The camera writes its photo to this file through EXTRA_OUTPUT; the camera result intent is
     * not used to find it.
     */
    private String cameraPhotoPath = OnePlus3Activity.appDir + "cameraPhoto.feedback";
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private ListDialog dialog;

    /**
     * Builds the chooser without showing it; onCreate calls show() right after. The item order
     * must stay album first, camera second to match FROM_ALBUM and FROM_CAMERA. Both the cancel
     * button and a dialog cancel set RESULT_CANCELED and close the activity.
     */
    private void showSourceDialog() {
        sourceItems = new String[2];
        sourceItems[0] = getString(R.string.select_from_album);
        sourceItems[1] = getString(R.string.take_photo);
        dialog = new ListDialog.Builder(this)
                .setCancelable(false)
                .setItems(sourceItems)
                .setNegativeButton(com.renvozo.shortcut.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setOnItemClickListener(new ListDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // which is zero-based: 0 opens the album picker and 1 opens the camera.
                        if (which == FROM_ALBUM - 1) {
                            selectFromAlbum();
                        } else if (which == FROM_CAMERA - 1) {
                            selectFromCamera();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .create();
    }

    /**
     * Creates the three shared directories from OnePlus3Activity before any picker runs;
     * ensureDirectory ignores whether mkdirs succeeded.
     */
    private void createDirectories() {
        ensureDirectory(OnePlus3Activity.appDir);
        ensureDirectory(OnePlus3Activity.tempDir);
        ensureDirectory(OnePlus3Activity.feedbackDir);
    }

    private void selectFromAlbum() {
        // A check result other than 0 (PERMISSION_GRANTED) means the permission is not held. The
        // request uses code 1, and case 1 of onRequestPermissionsResult calls this method again
        // once the first result is granted.
        if (PermissionUtil.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }

        // If no app handles GET_CONTENT, startActivityForResult throws ActivityNotFoundException;
        // it is logged here and the activity closes with no result set.
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (Exception e) {
            Debug.info(logTag, "feedback selectFromAlbum error :" + e);
            finish();
        }
    }

    private void selectFromCamera() {
        // The three guards cover the combinations in which at least one check fails: both fail,
        // only the camera check fails, or only the storage check fails. Each asks for just what is
        // missing, with request code FROM_CAMERA. Only when both checks pass does the code go on
        // to the capture intent.
        if (PermissionUtil.checkSelfPermission(this, "android.permission.CAMERA") != 0
                && PermissionUtil.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, FROM_CAMERA);
            return;
        }

        if (PermissionUtil.checkSelfPermission(this, "android.permission.CAMERA") != 0
                && PermissionUtil.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, FROM_CAMERA);
            return;
        }

        if (PermissionUtil.checkSelfPermission(this, "android.permission.CAMERA") == 0
                && PermissionUtil.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, FROM_CAMERA);
            return;
        }

        try {
            // Without mounted external storage there is nowhere to write the photo, so the
            // activity closes silently.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(this,
                            "com.quarerio.cameraselfie.telriren.sweetcamera.fileprovider",
                            new File(cameraPhotoPath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPhotoPath)));
                }
                intent.putExtra(FEEDBACK_TO_CAMERA_KEY, true);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                finish();
            }
        } catch (Exception e) {
            Debug.info(logTag, "feedback selectFromCamera error :" + e);
            finish();
        }
    }

    /**
     * A cancelled picker, a cancelled camera, or a preview closed without a result all arrive here
     * as non-OK results, and each one closes this activity.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera result carries no path, so the file written to cameraPhotoPath is the
                // one previewed.
                openPreview(cameraPhotoPath, PHOTO_FROM_CAMERA);
                break;
            case REQUEST_ALBUM:
                if (data != null) {
                    // The toast and finish happen only when a path was resolved but openPreview
                    // refused it; an empty path takes no action here.
                    String path = UriFileResolver.getFilePathFromIntent(this, data);
                    if (!TextUtils.isEmpty(path) && !openPreview(path, PHOTO_FROM_ALBUM)) {
                        ToastUtils.showCentered(getString(R.string.picture_read_fail));
                        finish();
                    }
                }
                break;
            // The preview's answer: EXTRA_RESELECT_FROM_ALBUM set to true reopens the album
            // picker. Otherwise the preview's intent, with EXTRA_SEND_PATH and PHOTO_FROM, is
            // passed on unchanged as this activity's OK result.
            case REQUEST_RESELECT:
                if (data != null) {
                    if (data.getBooleanExtra(OnePlus3Activity.EXTRA_RESELECT_FROM_ALBUM, false)) {
                        selectFromAlbum();
                    } else {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The directories must exist before either picker or the preview writes files under them.
        createDirectories();
        showSourceDialog();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from leaking when the
        // activity is destroyed.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Request code 1 comes from the album flow and code 2 from the camera flow, including the
     * ConfirmDialog.showPermissionRequest calls below that pass these codes. Any other code goes
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted; that case is handled
                // as a denial. Only the first entry decides whether the album picker reopens.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    selectFromAlbum();
                } else {
                    for (int i = 0; i < permissions.length; i++) {
                        // -1 is PERMISSION_DENIED. A denial for which the rationale check returns
                        // false usually means the user chose not to be asked again, so a settings
                        // prompt or the denied dialog is shown instead of a new request. A plain
                        // denial leads to the denied dialog if storage is already granted, and
                        // otherwise to a new request. Each of these dialogs closes the activity
                        // from its callback.
                        if (grantResults[i] == -1
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])
                                    && grantResults[i] != 0) {
                                if (GooglePlayChecker.isGooglePlayAvailable(this)
                                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ConfirmDialog.showSettingsPrompt(this, dialog -> {
                                        finish();
                                    });
                                } else {
                                    ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                                        finish();
                                    });
                                }
                            }
                        } else if (PermissionUtil.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                            ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                                finish();
                            });
                        } else {
                            if (GooglePlayChecker.isGooglePlayAvailable(this)
                                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ConfirmDialog.showPermissionRequest(this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, (dialog) -> {
                                    dialog.dismiss();
                                    finish();
                                });
                            } else {
                                ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                                    finish();
                                });
                            }
                        }
                    }
                }

                // Analytics run after the grant handling whatever the outcome: album_auth_appr for
                // each storage entry, and album_auth_yes only when that entry was granted.
                for (int i = 0; i < permissions.length; i++) {
                    if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
                        AnalyticsAgent2.logEvent("album_auth_appr", null);
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            AnalyticsAgent2.logEvent("album_auth_yes", null);
                        }
                    }
                }
                break;
            case 2:
                // These flags collect ordinary denials, meaning ones for which a rationale may
                // still be shown. Permanent denials are handled inside the loop.
                boolean cameraDenied = false;
                boolean albumDenied = false;
                for (int i = 0; i < permissions.length; i++) {
                    // A permanent denial of either permission shows its dialog and returns at
                    // once. This skips analytics for later entries and the summary below.
                    if (grantResults[i] == -1
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        if ("android.permission.CAMERA".equals(permissions[i]) && grantResults[i] != 0) {
                            if (GooglePlayChecker.isGooglePlayAvailable(this)
                                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ConfirmDialog.showSettingsPrompt(this, dialog -> {
                                    finish();
                                });
                            } else {
                                ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                                    finish();
                                });
                            }
                            return;
                        }

                        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i]) && grantResults[i] != 0) {
                            if (GooglePlayChecker.isGooglePlayAvailable(this)
                                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ConfirmDialog.showSettingsPrompt(this, dialog -> {
                                    finish();
                                });
                            } else {
                                ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                                    finish();
                                });
                            }
                            return;
                        }
                    } else if ("android.permission.CAMERA".equals(permissions[i]) && grantResults[i] != 0) {
                        cameraDenied = true;
                    } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i]) && grantResults[i] != 0) {
                        albumDenied = true;
                    }

                    // Analytics are logged for each entry the loop reaches: an _appr event always,
                    // and a _yes event only when granted.
                    if ("android.permission.CAMERA".equals(permissions[i])) {
                        AnalyticsAgent2.logEvent("camera_auth_appr", null);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            AnalyticsAgent2.logEvent("camera_auth_yes", null);
                        }
                    } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
                        AnalyticsAgent2.logEvent("album_auth_appr", null);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            AnalyticsAgent2.logEvent("album_auth_yes", null);
                        }
                    }
                }
                // Example: camera granted and storage denied with a rationale gives
                // cameraDenied=false and albumDenied=true, so the branch at 396 asks again for
                // storage alone with code 2. With neither flag set, selectFromCamera runs again
                // and checks both permissions once more before capturing.
                if (!cameraDenied && !albumDenied) {
                    selectFromCamera();
                } else if (cameraDenied && !albumDenied) {
                    if (GooglePlayChecker.isGooglePlayAvailable(this)
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ConfirmDialog.showPermissionRequest(this, FROM_CAMERA, new String[]{"android.permission.CAMERA"}, (dialog) -> {
                            dialog.dismiss();
                            finish();
                        });
                    } else {
                        ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                            finish();
                        });
                    }
                } else {
                    if (!cameraDenied && albumDenied) {
                        if (GooglePlayChecker.isGooglePlayAvailable(this)
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ConfirmDialog.showPermissionRequest(this, 2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, (dialog) -> {
                                dialog.dismiss();
                                finish();
                            });
                        } else {
                            ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                                finish();
                            });
                        }
                        return;
                    }

                    // Both permissions denied: ask for both together under FROM_CAMERA, or show
                    // the denied dialog when the settings conditions fail.
                    if (GooglePlayChecker.isGooglePlayAvailable(this)
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ConfirmDialog.showPermissionRequest(this, FROM_CAMERA,
                                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, (dialog) -> {
                                    dialog.dismiss();
                                    finish();
                                });
                    } else {
                        ConfirmDialog.showCameraAlbumDenied(this, dialog -> {
                            finish();
                        });
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Returns false, with no side effects, when external storage is unmounted, the path is empty
     * or the file does not exist. Otherwise it stores the path in cameraPhotoPath, starts the
     * preview under REQUEST_RESELECT and returns true. The album branch of onActivityResult relies
     * on a false result to show the read-failure toast.
     */
    private boolean openPreview(String path, String photoFrom) {
        if (!com.renvozo.library.k.g.StorageUtils.isExternalStorageMounted())
            return false;

        if (TextUtils.isEmpty(path))
            return false;

        File file = new File(path);
        if (!file.exists())
            return false;

        cameraPhotoPath = path;
        Intent intent = new Intent(this, OnePlus3Activity.class);
        intent.putExtra(OnePlus3Activity.EXTRA_ORI_PATH, path);
        intent.putExtra(PHOTO_FROM, photoFrom);
        startActivityForResult(intent, REQUEST_RESELECT);
        return true;
    }
}
