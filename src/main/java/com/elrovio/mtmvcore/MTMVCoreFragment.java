/*
 * Plays a single video file in an embedded render view and saves it, sending player events on to
 * the hosting activity. On view creation it reads the file path, size and loop flag from the
 * arguments, configures the render engine, adds its render view to the layout and wraps the engine
 * player in a PlayerManager whose callbacks arrive here. When the engine application reports
 * creation, a background task builds a timeline with one video track and starts playback. Saving
 * with sound copies the source file; saving muted grabs the current frame on the engine thread,
 * then asks the controller to prepare a save of the timeline. Pause, resume and a finishing
 * activity drive pausing, restarting and teardown of the timeline and controller.
 */
package com.elrovio.mtmvcore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.StorageUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.WaitingDialog;
import com.renvozo.library.k.e.BitmapUtils;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.media.mtmvcore.MTITrack;
import com.renvozo.media.mtmvcore.MTMVConfig;
import com.renvozo.media.mtmvcore.MTMVGroup;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.media.mtmvcore.MTMVTrack;
import com.renvozo.media.tools.editor.VideoEditor;
import com.renvozo.media.tools.editor.VideoEditorFactory;
import com.renvozo.mtmvcore.application.MTMVCoreApplication;
import com.renvozo.mtmvcore.application.MTMVPlayer;
import com.renvozo.mtmvcore.backend.android.LifecycleDelegate;
import com.renvozo.mtmvcore.backend.android.PlayerHandle;
import com.renvozo.mtmvcore.backend.android.PlayerHost;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements PlaybackListener to receive controller events, and PlayerHost so the lifecycle
 * delegate can hand it a PlayerHandle through setPlayer.
 */
public class MTMVCoreFragment extends Fragment implements PlayerManager.PlaybackListener, PlayerHost {
    public static final String TAG = MTMVCoreFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read back in onViewCreated, so the values survive
     * fragment recreation.
     */
    public static final String KEY_FILE_PATH = "init_file_path";
    public static final String KEY_WIDTH = "init_width";
    public static final String KEY_HEIGHT = "init_height";
    public static final String KEY_LOOP = "init_loop";
    public static final String KEY_FILTER_CONFIG_NAME = "init_filter_config_name";
    /**
     * Used only when the width or height entry is absent from the arguments; newInstance writes
     * both entries in every case.
     */
    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 640;
    private String filePath;
    private int width;
    private int height;
    /**
     * Overwritten in onViewCreated by getBoolean(KEY_LOOP), which yields false when the key is
     * missing.
     */
    private boolean loop = true;
    private String filterConfigName;
    /**
     * Both host references come from casting the activity in bindHost. If the activity is not a
     * PlaybackListener, the first cast throws and both stay null. If it is one but not a
     * HostCallback, only this field is set.
     */
    private PlayerManager.PlaybackListener playbackListener;
    private HostCallback hostCallback;
    /**
     * Created in initPlayer. Several public methods call it without a null check, so they need
     * onViewCreated to have run first.
     */
    private PlayerManager controller;
    private Activity activity;
    private LifecycleDelegate<MTMVCoreFragment> lifecycleDelegate = new LifecycleDelegate<>();
    private MTMVCoreApplication application;
    private MTMVTimeLine timeLine;
    protected WaitingDialog waitingDialog = null;
    /**
     * Created lazily and holds only the tasks passed to executeTask with save set to true;
     * onDestroy cancels them.
     */
    private ArrayList<AsyncTask<?, ?, ?>> pendingTasks;
    /**
     * Clip length in milliseconds, set by initTimeLine; it stays 0 if the file cannot be opened.
     */
    private long duration;
    private MTMVGroup videoGroup;
    private MTITrack videoTrack;
    private ImageView thumbView;
    private PlayerHandle player;

    /**
     * Chooses the save path in saveVideo and the player volume, 1 when on and 0 when off.
     */
    private boolean soundEnabled = true;


    /**
     * Cancels each task that is still live, allowing interruption, then drops the list so the next
     * saved task starts a new one.
     */
    private void cancelPendingTasks() {
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            for (AsyncTask<?, ?, ?> pendingTask : pendingTasks) {
                if (!pendingTask.isCancelled()) {
                    pendingTask.cancel(true);
                }
            }
            pendingTasks.clear();
            pendingTasks = null;
        }
    }

    /**
     * Implemented by the host activity. prepareForSave runs before a save starts, release after a
     * save ends or the file copy fails, isSuspended decides whether onResume restarts playback,
     * and onTimeLineReady is called from the timeline init task before playback starts.
     */
    public interface HostCallback {
        void release();

        void prepareForSave();

        boolean isSuspended();

        void onTimeLineReady();
    }


    private void releaseHostCallback() {
        if (hostCallback != null) {
            hostCallback.release();
        }
    }

    private void prepareHostCallbackForSave() {
        if (hostCallback != null) {
            hostCallback.prepareForSave();
        }
    }

    private void releaseController() {
        if (controller != null) {
            controller.release();
        }
    }


    /**
     * The task is not added to pendingTasks, so onDestroy does not cancel it; the isAdded check
     * keeps a late result from touching a detached view.
     */
    private void updateThumbnailAsync() {
        executeTask(new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return captureThumbnail();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (!isAdded()) return;
                if (bitmap != null) {
                    thumbView.setImageBitmap(bitmap);
                }
            }
        }, false);
    }

    /**
     * Builds an ARGB_8888 bitmap at the output size from the controller's frame buffer and writes
     * it as the JPEG video cover. At 480x640 the buffer must hold 480*640*4 = 1,228,800 bytes.
     * rewind is needed because copyPixelsFromBuffer reads from the buffer's current position.
     * thumb is set only after the save call returns, so any exception yields null. The buffer is
     * cleared whether or not the copy worked.
     */
    @Nullable
    private Bitmap captureThumbnail() {
        Bitmap thumb = null;
        if (controller != null && controller.getFrameBuffer() != null) {
            ByteBuffer buffer = controller.getFrameBuffer();
            Debug.debug(TAG, "saveVideoThumb");
            try {
                Bitmap created = Bitmap.createBitmap(application.getOutput_width(), application.getOutput_height(), Bitmap.Config.ARGB_8888);
                buffer.rewind();
                created.copyPixelsFromBuffer(buffer);
                BitmapUtils.save(created, PathUtil.createVideoCoverPath(), Bitmap.CompressFormat.JPEG);
                thumb = created;
                Debug.info(TAG, "saveVideoThumb success");
            } catch (Exception e) {
                Debug.error(e);
            }

            controller.clearFrameBuffer();
        }
        return thumb;
    }


    /**
     * Shows the waiting dialog, configures the engine, adds the render view and builds the
     * controller. The timeline is not built here; that happens later, when the application
     * listener's first callback submits the init task.
     */
    private void initPlayer(View view) {
        showWaitingDialog();

        // Full engine logging only in a debuggable build.
        if ((view.getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            MTMVConfig.setLogLevel(0);
        }

        // The asset manager is set both before and after attemptInitAllResource, so it is in place
        // whatever state that call leaves.
        MTMVConfig.setAssetManager(view.getContext().getAssets());
        MTMVConfig.setEnableCleanCodecPools(true);
        application = MTMVCoreApplication.getInstance();
        application.attemptInitAllResource();
        MTMVConfig.setAssetManager(view.getContext().getAssets());
        // Output size comes from the arguments, or from DEFAULT_WIDTH and DEFAULT_HEIGHT.
        MTMVConfig.setMVSize(width, height);
        MTMVConfig.setVideoOutputBitrate(4000000L);
        application.setBackgroundColor(236, 236, 236);

        try {
            // Inserted at index 0 so the render view lies beneath the layout's other children,
            // such as the thumbnail. Any exception is caught with no action, and the view is then
            // not added.
            View glSurfaceView = lifecycleDelegate.createRenderView(application, application);
            FrameLayout frameLayout = view.findViewById(R.id.content);
            frameLayout.addView(glSurfaceView, 0);
        } catch (Exception e) {
        }

        controller = new PlayerManager(application.getPlayer());
        controller.setLooping(loop);
        // A muted fragment starts with volume 0 before the first clip plays.
        controller.setVolume(soundEnabled ? 1f : 0);
        controller.setListener(this);
        application.setListener(new MTMVCoreApplication.t() {
            @Override
            public void a(MTMVCoreApplication application) {
                Log.d(TAG, "onApplicationCreated");
                // Builds the timeline, tells the host, then starts playback, in that order:
                // startPlayback needs the timeline this task has just assigned.
                TaskExecutor.submitFast(new TimedTask("InitTimeLineTask") {
                    @Override
                    public void execute() {
                        initTimeLine(MTMVCoreFragment.this.application);

                        if (hostCallback != null) {
                            hostCallback.onTimeLineReady();
                        }
                        controller.startPlayback(timeLine, true);
                    }
                });
            }

            @Override
            public void b(MTMVCoreApplication application) {
                Log.d(TAG, "onApplicationDestroyed");
            }

        });
    }

    /**
     * Does nothing if either path is empty. The output is a byte copy of the source file. On this
     * path the controller sends no progress callbacks; only the end or error callback is raised.
     */
    private void saveVideoWithSound(final String outputPath) {
        if (!TextUtils.isEmpty(outputPath) && !TextUtils.isEmpty(filePath)) {
            TaskExecutor.submitFast(new TimedTask("SaveVideoWithSoundTask") {
                @Override
                public void execute() {
                    // An existing file at the output path is deleted first, so the copy does not
                    // meet an old file.
                    if (FileUtils.exists(outputPath)) {
                        FileUtils.delete(outputPath);
                    }
                    try {
                        FileUtils.copy(filePath, outputPath);
                    } catch (Exception e) {
                        Debug.error(e);
                        MainThreadHelper.runOnMain(() -> {
                            if (playbackListener != null) {
                                playbackListener.onError();
                            }
                            releaseHostCallback();
                        });
                        return;
                    }
                    // After a copy failure the host gets the error callback instead of the end
                    // callback.
                    MainThreadHelper.runOnMain(() -> onSaveEnded2());
                }
            });
        }
    }

    /**
     * If the player is still in save mode, the export is restarted on the main thread toward the
     * path recorded by saveVideo.
     */
    @Override
    public void onSaveCanceled2() {
        MainThreadHelper.runOnMain(() -> {
            if (isSaving()) {
                controller.startExport(timeLine, savePath);
            }
        });
    }


    /**
     * Opens the file with a VideoEditor only to read its length, converting seconds to
     * milliseconds: 12.5 s becomes 12500 ms. The track spans 0 to that length, is sized to the
     * output and is centred: at 480x640 the centre is (240, 320). If open fails, the timeline
     * stays empty.
     */
    private void initTimeLine(MTMVCoreApplication application) {
        Log.d(TAG, "initMTMVTimeLine");
        timeLine = new MTMVTimeLine();

        // Uses the activity's application context when attached, otherwise the global app context.
        VideoEditor editor = VideoEditorFactory.create(activity != null ? activity.getApplicationContext() : com.renvozo.global.billing.util.AppContext.getContext());
        if (editor.open(filePath)) {
            editor.getShowWidth();
            editor.getShowHeight();
            duration = (long) (editor.getVideoDuration() * 1000.0);
            editor.close();
            videoGroup = MTMVGroup.b(duration);
            videoTrack = MTMVTrack.CreateVideoTrack(filePath, 0, duration, 0);
            videoTrack.setVolume(1f);
            videoTrack.setWidthAndHeight(application.getOutput_width(), application.getOutput_height());
            videoTrack.setCenter(application.getOutput_width() / 2f, application.getOutput_height() / 2f);

            videoGroup.a(videoTrack);

            // If pushBackGroup throws, the error is logged and the timeline keeps no group.
            try {
                timeLine.pushBackGroup(videoGroup);
            } catch (Exception e) {
                Debug.error(e);
            }
        }
    }

    /**
     * Releases the timeline, group and track that initTimeLine created; the fields keep their
     * references afterwards.
     */
    protected void releaseTimeLine() {
        if (timeLine != null) {
            timeLine.release();
        }
        if (videoGroup != null) {
            videoGroup.c();
        }
        if (videoTrack != null) {
            videoTrack.release();
        }
    }


    /**
     * Does nothing when the fragment is not added. The dialog cannot be cancelled by the user, and
     * it is reused until dismissWaitingDialog clears the field.
     */
    public void showWaitingDialog() {
        if (!isAdded()) return;
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog
                    .Builder(activity)
                    .setTheme(R.style.waitingDialog)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    /**
     * Shows the cover JPEG written by captureThumbnail when it exists; either way the thumbnail
     * view ends up visible.
     */
    public void loadThumbnailFromFile() {
        String pictureUrl = PathUtil.createVideoCoverPath();
        if (new File(pictureUrl).exists()) {
            GlideProxy.with(this).load(pictureUrl).into(thumbView);
            thumbView.setVisibility(View.VISIBLE);
        }
        thumbView.setVisibility(View.VISIBLE);
    }


    public MTMVCoreApplication getApplication() {
        return application;
    }

    /**
     * During a save the thumbnail and dialog are left alone. Otherwise the cover is hidden, a
     * fresh frame is captured in the background and the dialog is dismissed.
     */
    @Override
    public void onVideoReady() {
        MainThreadHelper.runOnMain(() -> {
            if (!isSaving()) {
                thumbView.setVisibility(View.GONE);
                updateThumbnailAsync();
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Forwarded on the calling thread, unlike most events here, which are posted to the main
     * thread.
     */
    @Override
    public void onVideoCompleted(MTMVPlayer player) {
        if (playbackListener != null) {
            playbackListener.onVideoCompleted(player);
        }
    }

    public void playTimeLine() {
        controller.startPlayback(timeLine, true);
    }

    @Override
    public void onVideoStart() {
        if (playbackListener != null) {
            playbackListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (playbackListener != null) {
            playbackListener.onVideoPause();
        }
    }

    /**
     * Re-applies the mute setting each time the player starts preparing.
     */
    @Override
    public void onPrepareStarted() {

        if (controller != null) {
            controller.setVolume(soundEnabled ? 1f : 0);
        }
    }

    /**
     * Shows the saved cover only while the fragment is visible.
     */
    @Override
    public void onPrepared() {
        MainThreadHelper.runOnMain(() -> {
            if (isVisible()) {
                loadThumbnailFromFile();
            }
        });
    }

    @Override
    public void onStopped() {
        MainThreadHelper.runOnMain(() -> {
            if (playbackListener != null) {
                playbackListener.onStopped();
            }
        });

    }

    /**
     * Only logged; the host is not told of this error.
     */
    @Override
    public void onError() {
        Debug.debug("MTMVPlayerManager", "onVideoSaveError: ");
    }


    @Override
    public void onSaveBegan2() {
        if (playbackListener != null) {
            playbackListener.onSaveBegan2();
        }

    }

    /**
     * Set by saveVideo before the free-space check and read by onSaveCanceled2 to restart the
     * export.
     */
    private String savePath;

    @Override
    public void onSaveProgress(int progress) {
        MainThreadHelper.runOnMain(() -> {
            if (playbackListener != null) {
                playbackListener.onSaveProgress(progress);
            }
        });
    }

    /**
     * Also reached from the file-copy save path. The host's release runs after its end callback.
     */
    @Override
    public void onSaveEnded2() {
        MainThreadHelper.runOnMain(() -> {
            if (playbackListener != null) {
                playbackListener.onSaveEnded2();
            }
            releaseHostCallback();
        });
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void onBufferingStart() {
        MainThreadHelper.runOnMain(() -> {
            if (playbackListener != null) {
                playbackListener.onBufferingStart();
            }
        });
    }

    @Override
    public void onPlaybackPosition(long position, long endPosition) {
        MainThreadHelper.runOnMain(() -> {
            if (playbackListener != null) {
                playbackListener.onPlaybackPosition(position, endPosition);
            }
        });
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * 是否处于播放状态
     */
    public boolean isPlaying2() {
        // False when there is no controller or no player yet.
        return controller != null && controller.getPlayer() != null && controller.getPlayer().isPlaying();
    }

    /**
     * Reads the player's save mode. It keeps saves from overlapping, and pause, resume and
     * readiness handling from disturbing a running export.
     */
    public boolean isSaving() {
        return controller != null && controller.getPlayer() != null && controller.getPlayer().getSaveMode();
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }

    /**
     * These three delegate straight to the controller and need initPlayer to have run.
     */
    public void pausePlayback() {
        controller.pause();
    }

    public void resumePlayback() {
        controller.start();
    }

    public void stopPlayback() {
        // Delegates to togglePlayPause, so calling it while paused resumes playback.
        controller.togglePlayPause();
    }


    /**
     * Stores every setting in the arguments bundle so onViewCreated can read it back.
     */
    public static MTMVCoreFragment newInstance(String filePath, int width, int height, boolean loop, String filterConfigName) {
        MTMVCoreFragment fragment = new MTMVCoreFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FILE_PATH, filePath);
        args.putInt(KEY_WIDTH, width);
        args.putInt(KEY_HEIGHT, height);
        args.putBoolean(KEY_LOOP, loop);
        args.putString(KEY_FILTER_CONFIG_NAME, filterConfigName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getAllowEnterTransitionOverlap() {
        return super.getAllowEnterTransitionOverlap();
    }

    /**
     * Reports suspended whenever the fragment is not in the resumed state.
     */
    @Override
    public boolean isSuspended2() {
        return !this.isResumed();
    }

    /**
     * Direct little-endian buffer, allocated on the first muted save at MV width times height
     * times 4 bytes, e.g. 1,228,800 for 480x640, then reused.
     */
    private ByteBuffer frameBuffer = null;

    /**
     * Before the controller exists the call changes nothing, not even the stored flag.
     */
    public void setSoundEnabled(boolean soundEnabled) {
        if (controller != null) {
            this.soundEnabled = soundEnabled;
            controller.setVolume(soundEnabled ? 1f : 0f);
        }
    }

    /**
     * With save set, the task is recorded so onDestroy can cancel it. Every task runs on the fast
     * executor.
     */
    @SuppressLint("NewApi")
    public void executeTask(AsyncTask<Void, ?, ?> task, boolean save) {
        if (save) {
            if (pendingTasks == null) {
                pendingTasks = new ArrayList<>();
            }
            pendingTasks.add(task);
        }
        task.executeOnExecutor(TaskExecutor.getFastExecutor());
    }

    /**
     * Ignored while a save is running. It needs 50 MB free, otherwise a toast is shown. The host
     * is prepared and playback paused before either save path starts.
     */
    public void saveVideo(String path) {
        if (isSaving()) return;
        savePath = path;
        TraceHelper.log("点击保存视频");
        if (StorageUtils.hasFreeSpaceMb(50)) {
            prepareHostCallbackForSave();
            controller.pause();
            if (soundEnabled) {

                saveVideoWithSound(path);
            } else {
                if (frameBuffer == null) {
                    frameBuffer = ByteBuffer.allocateDirect(MTMVConfig.getMVSizeWidth() * MTMVConfig.getMVSizeHeight() * 4).order(ByteOrder.LITTLE_ENDIAN);
                }
                // The frame is read on the engine thread, where the player's render state lives.
                // The UI step is then posted to the main thread.
                lifecycleDelegate.runOnEngineThread(new Runnable() {
                    @Override
                    public void run() {
                        if (controller != null) {
                            // The final 4 matches the four bytes per pixel the buffer was sized
                            // for.
                            controller.getPlayer().getCurrentFrame(frameBuffer, MTMVConfig.getMVSizeWidth(), MTMVConfig.getMVSizeHeight(), 4);
                        }
                        Bitmap bmp = Bitmap.createBitmap(MTMVConfig.getMVSizeWidth(), MTMVConfig.getMVSizeHeight(), Bitmap.Config.ARGB_8888);

                        // Rewound so copyPixelsFromBuffer starts at the first pixel.
                        frameBuffer.rewind();
                        bmp.copyPixelsFromBuffer(frameBuffer);
                        MainThreadHelper.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity is gone or finishing, the captured frame is
                                // dropped and no save is prepared.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    thumbView.setImageBitmap(bmp);
                                    loadThumbnailFromFile();
                                    controller.prepareSave(timeLine, path);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            app.toast.ToastUtils.showShortRes2(R.string.sd_no_enough);
        }
    }


    /**
     * Called by the lifecycle delegate; getPlayer returns the same handle.
     */
    @Override
    public void setPlayer(PlayerHandle player) {
        this.player = player;
    }

    @Override
    public PlayerHandle getPlayer() {
        return player;
    }

    /**
     * These effect setters do nothing until the timeline exists, which is only after the async
     * init task has run.
     */
    public void setBeautyAreaEnabled(boolean beautyAreaEnabled) {
        if (timeLine != null) {
            timeLine.setBeautyArea(beautyAreaEnabled);
        }
    }

    /**
     * 设置柔焦是否可用
     */
    public void setSoftFocusEnabled(boolean softFocusEnabled) {
        if (timeLine != null) {
            timeLine.setEnableSoftFocus(softFocusEnabled);
            // Mask path is relative and is passed with false, while the dark-corner file below is
            // passed with true.
            final String softFocusMaskFile = "style/softfocus_mask.png";
            timeLine.setSoftFocusMaskFile(softFocusMaskFile, false);
        }
    }

    /**
     * 设置暗角是否可用
     */
    public void setDarkCornerEnabled(boolean enabled, float strength) {
        if (timeLine != null) {
            timeLine.setEnableDarkCorner(enabled, strength);
        }
    }

    /**
     * 设置美颜是否可用
     */
    public void setBeautyEnabled(boolean enabled, int progress) {
        if (timeLine != null) {
            timeLine.setEnableBeauty(enabled, progress);
        }
    }

    /**
     * 设置暗角所需模板
     */
    public void setDarkCornerPath(String filePath) {
        if (timeLine != null) {
            timeLine.setDarkCornerFile(filePath, true);
        }

    }

    /**
     * 设置内容区域的外边距
     */
    public void setContentMargins(int mvWidth, int left, int top, int right, int bottom) {
        // Negative margins let the content extend past the parent: left 20 becomes a margin of
        // -20, pushing the left edge out 20 pixels. Does nothing when the view is gone.
        if (getView() == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getView().findViewById(R.id.content).getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(-left, -top, -right, -bottom);
            getView().findViewById(R.id.content).setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindHost(context);
    }

    @Override
    public void onAttach(Activity activity) {
        // Only this overload attaches and creates the lifecycle delegate.
        super.onAttach(activity);
        bindHost(activity);
        lifecycleDelegate.onAttach(this, activity);
        lifecycleDelegate.onCreate(this);
    }


    /**
     * ClassCastException from the listener casts is caught with no action, leaving whichever
     * references were assigned.
     */
    private void bindHost(Context context) {
        if (activity == null && context != null) {
            activity = (Activity) context;
        }
        try {
            playbackListener = (PlayerManager.PlaybackListener) activity;
            hostCallback = (HostCallback) activity;
        } catch (ClassCastException e) {
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caches the thumbnail view, which captureThumbnail, loadThumbnailFromFile and saveVideo
        // later update.
        View view = inflater.inflate(R.layout.fragment_mtmv_core, container, false);
        thumbView = view.findViewById(R.id.iv_video_thumb);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created through newInstance or
        // given equivalent arguments.
        filePath = getArguments().getString(KEY_FILE_PATH);
        width = getArguments().getInt(KEY_WIDTH, DEFAULT_WIDTH);
        height = getArguments().getInt(KEY_HEIGHT, DEFAULT_HEIGHT);
        loop = getArguments().getBoolean(KEY_LOOP);
        filterConfigName = getArguments().getString(KEY_FILTER_CONFIG_NAME);
        Log.d(TAG, "MTMVCoreFragment filePath = " + filePath);

        initPlayer(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tasks are cancelled and host references dropped, so later callbacks find null
        // listeners and skip them.
        cancelPendingTasks();
        lifecycleDelegate.onDestroy(this);
        if (playbackListener != null) {
            playbackListener = null;
        }
        if (hostCallback != null) {
            hostCallback = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The delegate is detached and then released.
        lifecycleDelegate.onDetach(this);
        lifecycleDelegate.release();
    }

    @Override
    public void onPause() {
        // A running save is not paused, so the export continues while the fragment is in the
        // background.
        if (!isSaving()) {
            controller.pause();
        }

        lifecycleDelegate.onPause(this);
        super.onPause();

        if (getActivity() != null && getActivity().isFinishing()) {
            // When the activity is finishing, playback is stopped and the timeline released
            // synchronously on the engine's offscreen thread. After that the listener is cleared
            // and the controller released.
            application.syncRunCallableInOffscreenThread(new Callable<Integer>() {
                @Override
                public Integer call() {
                    if (controller != null) {
                        controller.stop();
                    }

                    releaseTimeLine();
                    return 0;
                }
            });
            if (application != null) {
                application.setListener(null);
            }
            releaseController();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if no save is running and a host callback exists that reports it
        // is not suspended.
        if (!isSaving() && (hostCallback != null && !hostCallback.isSuspended())) {
            controller.start();
        }

        lifecycleDelegate.onResume(this);
    }

}
