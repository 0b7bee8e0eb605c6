/*
 * Tracks one multi-segment recording. startClip or startClipFromInfo creates currentClip and
 * appends it to clips at once, starting it at the previous clip's cumulative progress.
 * updateCurrentClipProgress then advances it as a fraction of getMaxDuration, and finishClip fills
 * in the file details and releases it. Because progress is cumulative, the last clip's progress
 * alone gives the session total. Some clips add a matching entry to timestamps, which
 * deleteLastClip removes along with the clip. mergeClips concatenates all clip files into one
 * merged clip, while deleteLastClip and clearAllClips remove entries and leave file deletion to
 * background tasks.
 */
package com.elrovio.camera;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.common.io.FileUtils;
import com.renvozo.media.tools.editor.ConcatRequest;
import com.renvozo.media.tools.editor.VideoEditor;
import com.renvozo.media.tools.editor.VideoEditorFactory;
import com.telriren.twocamera.onefoto.EffectState;
import com.zenralor.sweetphoto.bean.Filter;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理一次录制中的视频片段：进度、素材信息、拼接与清理
 */
public class VideoSessionManager {

    /**
     * Runs on the task executor. execute clears the default video cache directory as a whole
     * instead of deleting clip by clip.
     */
    private static class ClearCacheTask extends TimedTask {
        private List<VideoClip> clips;

        public ClearCacheTask(List<VideoClip> clips) {
            super("ClearVideoCacheTask");
            this.clips = clips;
        }

        @Override
        public void execute() {
            FileUtils.deleteDirectory(new File(PathUtil.getDefaultVideoCacheDir()), false);
        }
    }

    /**
     * Ordered oldest first. Each clip's progress includes all earlier clips, so the last element
     * holds the session's total progress.
     */
    private List<VideoClip> clips = new LinkedList<>();
    /**
     * The clip being recorded. It is set by the two start methods, cleared by finishClip, and is
     * already an element of clips while set.
     */
    private VideoClip currentClip;
    /**
     * Holds the last successful merge; mergeClips returns it even when a later concat fails.
     */
    private VideoClip mergedClip;
    /**
     * startClip appends its timestamp argument and startClipFromInfo the AR material number. A
     * clip that added an entry has hasTimestamp set, and deleteLastClip pops the tail for such a
     * clip.
     */
    private List<Long> timestamps = new ArrayList<>();
    private boolean merging = false;
    private boolean locked = false;
    private int sourceMode = -1;
    private CameraParamsModel cameraParams;
    private boolean limitExtended = false;

    public VideoSessionManager(CameraParamsModel cameraParams) {
        this.cameraParams = cameraParams;
    }

    /**
     * Static form of getTotalDuration with the mode passed in. Mode 2 uses a 180000 ms cap and any
     * other mode 20000 ms. For example, a last progress of 0.5 in mode 0 gives 0.5 * 20000 / 1000
     * = 10 seconds.
     */
    public static float calculateDuration(List<VideoClip> clips, int mode) {
        float duration = 0F;
        if (clips != null && !clips.isEmpty()) {
            duration = clips.get(clips.size() - 1).progress * (mode == 2 ? 180000 : 20000) / 1000F;
        }
        return duration;
    }

    /**
     * Only raises the current clip's maxDuration. A smaller limit, or a call with no current clip,
     * changes nothing.
     */
    public void setCurrentClipLimit(int limit) {
        if (currentClip != null) {
            if (currentClip.maxDuration < limit) {
                currentClip.maxDuration = limit;
            }
        }
    }

    /**
     * Removes the last clip, and the last timestamp if that clip added one, right away, then deletes the clip's file on a
     * background task. The clip is already out of the list, so callers never see a half-deleted
     * entry. Returns false on an empty list.
     */
    public boolean deleteLastClip() {
        if (clips != null && !clips.isEmpty()) {
            int index = clips.size() - 1;
            final VideoClip clip = clips.remove(index);

            // The tail is removed only when this clip added an entry, which keeps timestamps in
            // step with the remaining clips.
            if (clip.hasTimestamp && timestamps != null && !timestamps.isEmpty()) {
                timestamps.remove(timestamps.size() - 1);
            }

            TimedTask task = new TimedTask("DeleteVideoSessionTask") {
                @Override
                public void execute() {
                    // 删除文件
                    PerfTimer t = PerfTimer.start();
                    // path is still null for a clip that was removed before finishClip ran.
                    FileUtils.deleteFile(clip.path);
                    TraceHelper.log("删除视频耗时：" + t.elapsed());
                }
            };
            TaskExecutor.submitFast(task);
            return true;
        }
        return false;
    }

    /**
     * Collects every clip's filters in clip order and keeps duplicates. The result is a new list,
     * empty when there are no clips.
     */
    public List<Filter> getAllFilters() {
        List<Filter> filters = new ArrayList<>();
        if (clips != null) {
            for (VideoClip clip : clips) {
                if (clip != null && clip.filters != null) {
                    filters.addAll(clip.filters);
                }
            }
        }
        return filters;
    }

    public int getSourceMode() {
        return sourceMode;
    }

    public List<Long> getTimestamps() {
        return timestamps;
    }

    /**
     * With no camera params, limitExtended chooses between 180000 ms and 20000 ms. With params,
     * camera mode 2 gives 180000 ms, any other mode gives 20000 ms, and limitExtended is not read.
     */
    public long getMaxDuration() {
        long maxDuration = 20000L;
        if (cameraParams == null) {
            if (limitExtended) {
                maxDuration = 180000L;
            } else {
                maxDuration = 20000L;
            }
        } else {
            if (cameraParams == null || cameraParams.getCameraMode() != 2) {
                maxDuration = 20000L;
            } else {
                maxDuration = 180000L;
            }
        }
        return maxDuration;
    }

    public VideoClip getLastClip() {
        VideoClip clip = null;
        if (clips != null && !clips.isEmpty()) {
            int index = clips.size() - 1;
            clip = clips.get(index);
        }

        return clip;
    }

    /**
     * Result is in seconds: the last clip's cumulative progress times the current cap. A progress
     * of 0.25 under the 180000 ms cap gives 45 seconds. The cap is read at call time, so a mode
     * change rescales the result.
     */
    public float getTotalDuration() {
        float duration = 0F;
        if (clips != null && !clips.isEmpty()) {
            duration = clips.get(clips.size() - 1).progress * getMaxDuration() / 1000F;
        }
        return duration;
    }

    public List<VideoClip> getClips() {
        return clips;
    }

    /**
     * Tests the reversed flag that finishCurrentClip sets, not the paused field.
     */
    public boolean hasPausedClip() {
        if (clips != null) {
            for (VideoClip c : clips) {
                if (c.reversed) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMultipleClips() {
        return clips != null && clips.size() > 1;
    }

    /**
     * updateCurrentClipProgress clamps progress at 1, so this becomes true once the last clip has
     * filled the whole cap.
     */
    public boolean isLastClipComplete() {
        boolean complete = false;
        if (clips != null && !clips.isEmpty()) {
            VideoClip clip = clips.get(clips.size() - 1);
            complete = clip.progress >= 1F;
        }

        return complete;
    }

    /**
     * True only if some entry equals 800007; that id also passes the range test.
     */
    public boolean hasSpecialArMaterial() {
        boolean has = false;
        if (timestamps != null && !timestamps.isEmpty()) {
            for (int i = 0; i < timestamps.size(); i++) {
                long id = timestamps.get(i);
                if (MaterialDeadlines.isInRange(id) && id == 800007L) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    public boolean hasClips() {
        return clips != null && clips.size() > 0;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean hasCurrentClip() {
        return currentClip != null;
    }

    /**
     * True if any entry is above zero. Entries of 0 or below do not count.
     */
    public boolean hasPositiveTimestamp() {
        boolean has = false;
        if (timestamps != null && !timestamps.isEmpty()) {
            for (int i = 0; i < timestamps.size(); i++) {
                long id = timestamps.get(i);
                if (id > 0) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    public boolean isMerging() {
        return merging;
    }

    /**
     * Marks the clip reversed but leaves it current, so progress updates still apply until
     * finishClip runs.
     */
    public void finishCurrentClip() {
        if (currentClip != null) {
            currentClip.setReversed(true);
        }
    }

    /**
     * The new clip starts at the previous clip's cumulative progress, so progress keeps climbing
     * across clips: after a clip ending at 0.4, the next one starts at 0.4. The clip joins clips
     * before it has a path, and every call appends one timestamp.
     */
    public void startClip(int from, Filter filter, long timestamp) {
        currentClip = new VideoClip();
        if (clips.isEmpty()) {
            currentClip.startProgress = 0;
        } else {
            currentClip.startProgress = clips.get(clips.size() - 1).progress;
        }
        if (filter != null) {
            currentClip.filters.add(filter);
        }
        currentClip.type = from;
        clips.add(currentClip);

        currentClip.hasTimestamp = true;
        timestamps.add(timestamp);
    }

    /**
     * 拼接所有片段，返回拼接后的片段
     */
    public VideoClip mergeClips() {
        PerfTimer t = PerfTimer.start();

        String newVideoPath = PathUtil.getOutputVideoPath();
        VideoEditor editor = VideoEditorFactory.create(AppContext.getContext());
        ConcatRequest request = new ConcatRequest();
        for (VideoClip clip : clips) {
            request.addInputPath(clip.path);
        }
        request.setOutputPath(newVideoPath);
        // If the concat fails, mergedClip is left as it was and is still returned, so it may be
        // null or an earlier merge.
        if (editor.concatVideo(request)) {
            VideoClip last = getLastClip();
            if (last == null) {
                return null;
            }
            mergedClip = new VideoClip();
            // Dimensions and the beauty-face list come from the last clip only.
            mergedClip.height = last.height;
            mergedClip.width = last.width;
            mergedClip.path = newVideoPath;
            mergedClip.beautyFaces = last.beautyFaces;
            mergedClip.paths = new ArrayList<>();
            // Boolean flags are ORed over all clips, and maxDuration keeps the largest value. For
            // ids and numbers, the last clip with a value above 0 wins: materialIds 5, -1, 9 give
            // 9, and 5, -1 give 5.
            for (VideoClip clip : clips) {
                mergedClip.frontCamera |= clip.frontCamera;
                mergedClip.mirrored |= clip.mirrored;
                mergedClip.beautyEnabled |= clip.beautyEnabled;
                if (clip.paths != null) {
                    mergedClip.paths.addAll(clip.paths);
                }
                if (clip.materialId > 0) {
                    mergedClip.materialId = clip.materialId;
                }
                if (clip.groupNumber > 0) {
                    mergedClip.groupNumber = clip.groupNumber;
                }
                if (clip.intensity > 0) {
                    mergedClip.intensity = clip.intensity;
                }
                if (clip.maxDuration > mergedClip.maxDuration) {
                    mergedClip.maxDuration = clip.maxDuration;
                }
                if (clip.onlineId > 0) {
                    mergedClip.onlineId = clip.onlineId;
                }
            }
        }
        TraceHelper.log("拼接视频耗时：" + t.elapsed());
        return mergedClip;
    }

    public void setMerging(boolean merging) {
        this.merging = merging;
    }

    /**
     * Builds the new current clip from the effect state. Unlike startClip, it adds a timestamp
     * only when the AR material number is not -1. In that case the same number also becomes
     * materialId, intensity takes the state's group number, and groupNumber comes from the AR
     * material when there is one.
     */
    public void startClipFromInfo(EffectState s) {
        currentClip = new VideoClip();
        if (clips.isEmpty()) {
            currentClip.startProgress = 0;
        } else {
            currentClip.startProgress = clips.get(clips.size() - 1).progress;
        }
        clips.add(currentClip);

        Filter filter = s.getActiveFilter();
        if (filter != null) {
            currentClip.filters.add(filter);
        }
        if (s.getArMaterialNumber() != -1) {
            timestamps.add((long) s.getArMaterialNumber());
            currentClip.hasTimestamp = true;
            currentClip.materialId = s.getArMaterialNumber();
            currentClip.paused = s.isPending();
            currentClip.intensity = s.getGroupNumber();
            if (s.getArMaterial() != null) {
                currentClip.groupNumber = s.getArMaterial().getGroupNumber();
            }
        }
        if (s.getBeautyEntities() != null) {
            // Copied into a new list, so later changes to the state's list do not change the
            // clip's list.
            currentClip.beautyFaces = new ArrayList<>(s.getBeautyEntities());
        }
        int onlineId = 0;
        // onlineId is taken only for a look material with no AR material, and the long id is
        // narrowed to int; in every other case it stays 0.
        if (s.getLookMaterial() != null && s.getArMaterial() == null) {
            onlineId = (int) s.getLookMaterial().getOnlineId();
        }
        currentClip.onlineId = onlineId;
    }

    /**
     * duration is the milliseconds recorded in this clip. Progress is startProgress plus duration
     * divided by the cap, clamped at 1. For example, a start of 0.4 plus 6000 ms under the 20000
     * ms cap gives 0.4 + 0.3 = 0.7. Nothing happens when no clip is current.
     */
    public void updateCurrentClipProgress(long duration) {
        float progress = (float) duration / getMaxDuration();
        if (currentClip != null) {
            currentClip.progress = progress + currentClip.startProgress;
            if (currentClip.progress > 1F) {
                currentClip.progress = 1F;
            }
        }
    }

    /**
     * Fills in the file and camera details and marks the clip finished. The materialId passed here
     * replaces any value set by startClipFromInfo.
     */
    public void finishClip(String path, int height, int width, boolean frontCamera, boolean mirrored, int materialId, boolean beautyEnabled, List<String> paths) {
        if (currentClip != null) {
            currentClip.path = path;
            currentClip.height = height;
            currentClip.width = width;
            currentClip.finished = true;
            currentClip.frontCamera = frontCamera;
            currentClip.mirrored = mirrored;
            currentClip.beautyEnabled = beautyEnabled;
            currentClip.materialId = materialId;
            currentClip.paths = paths;
            // Once currentClip is null, progress updates, filter additions and limit changes do
            // nothing until a new clip starts.
            currentClip = null;
        }
    }

    public void setLimitExtended(boolean limitExtended) {
        this.limitExtended = limitExtended;
    }

    public void addFilterToCurrentClip(@NonNull Filter filter) {
        if (currentClip != null) {
            currentClip.filters.add(filter);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
    }

    /**
     * The cleanup task gets a copy of clips, so clearing the list afterwards does not change what
     * the task holds. Nothing happens when clips is already empty, and currentClip and mergedClip
     * are not reset.
     */
    public void clearAllClips() {
        if (clips != null && !clips.isEmpty()) {
            TaskExecutor.submitFast(new ClearCacheTask(new LinkedList<>(clips)));
            clips.clear();
            timestamps.clear();
        }
    }

    /**
     * A non-static inner class, so each clip keeps a reference to its manager. progress counts
     * from the start of the session, not from the start of this clip.
     */
    public class VideoClip {
        float startProgress;
        float progress;
        int width, height;
        String path;
        private boolean reversed;
        int type;
        private List<Filter> filters = new LinkedList<>();
        private boolean frontCamera;
        private boolean mirrored;
        private boolean paused;
        private List<BeautyFaceBodyEntity> beautyFaces;
        private boolean beautyEnabled;
        private int materialId;
        boolean finished = false;
        boolean hasTimestamp = false;
        private int maxDuration;
        private int onlineId;
        private List<String> paths;
        private int intensity;
        private int groupNumber;

        {
            type = 0;
            frontCamera = false;
            mirrored = false;
            paused = false;
            beautyEnabled = false;
            groupNumber = -1;
            intensity = -1;
            materialId = -1;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isReversed() {
            return reversed;
        }

        public boolean isPaused() {
            return paused;
        }

        public boolean isBeautyEnabled() {
            return beautyEnabled;
        }

        public boolean isMirrored() {
            return mirrored;
        }

        public boolean isFrontCamera() {
            return frontCamera;
        }

        public int getMaxDuration() {
            return maxDuration;
        }

        public String getPath() {
            return path;
        }

        public int getOnlineId2() {
            return onlineId;
        }

        public List<String> getPaths() {
            return paths;
        }

        public int getType() {
            return type;
        }

        public float getStartProgress() {
            return startProgress;
        }

        public List<Filter> getFilters() {
            return filters;
        }

        public void setOnlineId(int onlineId) {
            this.onlineId = onlineId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public void setBeautyEnabled(boolean beautyEnabled) {
            this.beautyEnabled = beautyEnabled;
        }

        public float getProgress() {
            return progress;
        }

        public void setFrontCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setPaths(List<String> paths) {
            this.paths = paths;
        }

        public void setFilters(List<Filter> filters) {
            this.filters = filters;
        }

        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        public void setMirrored(boolean mirrored) {
            this.mirrored = mirrored;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setReversed(boolean reversed) {
            this.reversed = reversed;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public List<BeautyFaceBodyEntity> getBeautyFaces() {
            return beautyFaces;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setStartProgress(float startProgress) {
            this.startProgress = startProgress;
        }

        public int getMaterialId() {
            return materialId;
        }

        public int getGroupNumber2() {
            return groupNumber;
        }

        public int getIntensity() {
            return intensity;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }

        public void setBeautyFaces(List<BeautyFaceBodyEntity> beautyFaces) {
            this.beautyFaces = beautyFaces;
        }
    }
}
