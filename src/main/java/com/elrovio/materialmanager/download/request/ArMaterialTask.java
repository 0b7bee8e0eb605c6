/*
 * Turns one ArMaterial into the file downloads it needs and registers itself as listener on each,
 * so the progress map and callbacks inherited from DownloadTask track the material as a whole.
 * collectDownloads stops early if the material is missing, already tagged in the first queue or
 * marked downloaded. Otherwise it gathers the optional debug file and the material package into
 * one list, and the help rule and any models the material's flags ask for into another. Material
 * files go into the first queue tagged with the material number; the rest go untagged into the
 * second queue, which DownloadTask fills with the unlimited queue.
 */
package com.elrovio.materialmanager.download.request;

import android.text.TextUtils;

import com.renvozo.global.billing.util.AppContext;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.materialmanager.download.SegmentModel;
import com.elrovio.materialmanager.download.task.ArDownloadTask;
import com.elrovio.materialmanager.download.task.ListenableDownloadTask;
import com.elrovio.materialmanager.download.task.MaterialDownloadTask;
import com.elrovio.materialmanager.download.task.SegmentDownloadTask;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ar相机素材下载
 *
 */
public class ArMaterialTask extends DownloadTask {
    /**
     * May be null; collectDownloads then queues nothing, so the listener gets onStart and no later
     * callback.
     */
    private ArMaterial material;

    public ArMaterialTask(ArMaterial material) {
        this.material = material;
    }

    /**
     * 搜集下载列表
     *
     * @param progressByUrl
     * @param queue
     * @param otherQueue
     */
    @Override
    public void collectDownloads(ConcurrentHashMap<String, Float> progressByUrl
            , DownloadQueue queue, DownloadQueue otherQueue) {
        if (material == null) {
            return;
        }

        //该任务已经在下载，或者已经下载到本地
        if (queue.isRunningTag(material.getNumber()) || queue.hasTag(material.getNumber()) || material.getIsDownload() == 1) {
            // The tag is the material number set by enqueueWithTag below, so a second request for
            // the same material while its files run or wait adds nothing; an isDownload of 1 also
            // returns here without any callback.
            return;
        }

        ArrayList<ListenableDownloadTask> materialTasks = new ArrayList<>();
        ArrayList<ListenableDownloadTask> modelTasks = new ArrayList<>();

        int materialNum = material.getNumber();

        //Dbg
        if (material.getDbgEnable() == 1) {
            // The debug task joins the tagged material list ahead of the package.
            dbgDownloadUrl2FilePath(progressByUrl, materialTasks, materialNum);
        }

        //素材包
        materialBuildUrlToFilePath(progressByUrl, materialTasks, materialNum);
        // The help rule needs a non-empty url and ArMaterialUtils.isArHelpAvailable; its task goes
        // with the model tasks into the second queue, not the tagged one.
        if(!TextUtils.isEmpty(material.getArHelpUrl()) && ArMaterialUtils.isArHelpAvailable(material)){
            File arHelpRule = new File(ArMaterialUtils.getArHelpRulePath(AppContext.getContext(), material));
            // An existing rule file is removed when the material's help flag is not 1, so the
            // download starts with no file at that path.
            if(arHelpRule.exists() && material.getArHelpIsDown() != 1){
                arHelpRule.delete();
            }
            modelTasks.add(new ListenableDownloadTask(material.getArHelpUrl(), ArMaterialUtils.getArHelpRulePath(AppContext.getContext(), material)));
            // Seeding each url at 0.0 makes it count in the average from the start; with three
            // seeded urls and one finished, the average is about 0.33, reported as 33.
            progressByUrl.put(material.getArHelpUrl(), 0.0f);
        }

        //3d bin
        if (material.getIs3D() == 1 || material.getIsFace3dV2() == 1) {// 该素材依赖人脸三D信息 需要下载 里面的 3d模型
            //3d bin
            modelBuildUrlToFilePath(SegmentModel.Face3D, progressByUrl, otherQueue, materialTasks, modelTasks);
        }

        //MODEL_HUMAN
        if (material.getIsHumanPosture() == 1) {
            modelBuildUrlToFilePath(SegmentModel.Human, progressByUrl, otherQueue,  materialTasks, modelTasks);
        }

        //MODEL_ANIMAL
        if (material.getIsPet() == 1) {
            modelBuildUrlToFilePath(SegmentModel.Animal, progressByUrl, otherQueue, materialTasks, modelTasks);
        }

        //MODEL_NECKLACE
        if (material.getIsNeckLockPoint() == 1) {
            modelBuildUrlToFilePath(SegmentModel.Necklace, progressByUrl, otherQueue, materialTasks, modelTasks);
        }

        //MODEL_HAND_POSE
        if (material.getIsHandPose() == 1) {
            modelBuildUrlToFilePath(SegmentModel.HandPose, progressByUrl, otherQueue, materialTasks, modelTasks);
        }

        // Every task reports back here, so one failed file raises onError for the whole material
        // and success comes when every file is done.
        if (!materialTasks.isEmpty()) {
            for (ListenableDownloadTask task : materialTasks) {
                task.addListener(this);
                queue.enqueueWithTag(task, material.getNumber());
            }
        }

        if (!modelTasks.isEmpty()) {
            for (ListenableDownloadTask task : modelTasks) {
                task.addListener(this);
                // These go untagged; a later request finds a queued model here by url through
                // findTask in modelBuildUrlToFilePath.
                otherQueue.enqueue(task);
            }
        }
    }

    /**
     * 素材模型,分类
     *
     * @param segmentModel
     * @param progressByUrl
     * @param otherQueue
     * @param materialTasks
     * @param modelTasks
     */
    private void modelBuildUrlToFilePath(SegmentModel segmentModel, ConcurrentHashMap<String, Float> progressByUrl, DownloadQueue otherQueue
            , ArrayList<ListenableDownloadTask> materialTasks, ArrayList<ListenableDownloadTask> modelTasks) {
        // A model ImageSegmentExecutor reports as ready adds neither a task nor a progress entry,
        // so it does not hold the average back.
        if (!ImageSegmentExecutor.isModelReady(segmentModel)) {
            // A model already queued by its url is reused rather than queued twice; this task
            // listens to it as well.
            com.elrovio.materialmanager.DownloadTask task = otherQueue.findTask(segmentModel.getUrl());
            if (task != null && (task instanceof ListenableDownloadTask)) {
                ((ListenableDownloadTask) task).addListener(this);
            } else {
                modelTasks.add(new SegmentDownloadTask(segmentModel));
            }
            // The url is seeded whether the task is new or reused, so this material's success also
            // waits for a model download another request started.
            progressByUrl.put(segmentModel.getUrl(), 0.0f);
        }
    }

    /**
     * 素材文件,关联
     *
     * @param progressByUrl
     * @param materialTasks
     * @param materialNum
     */
    private void materialBuildUrlToFilePath(ConcurrentHashMap<String, Float> progressByUrl, ArrayList<ListenableDownloadTask> materialTasks, int materialNum) {
        if (!TextUtils.isEmpty(material.getFileUrl())) {
            progressByUrl.put(material.getFileUrl(), 0.0f);
            ListenableDownloadTask task = new MaterialDownloadTask(material);
            // Group id is the material number, the same value later used as this task's queue tag.
            task.setGroupId(materialNum);
            materialTasks.add(task);
        }
    }

    /**
     * Dbg文件下载任务
     *
     * @param progressByUrl
     * @param materialTasks
     * @param materialNum
     */
    private void dbgDownloadUrl2FilePath(ConcurrentHashMap<String, Float> progressByUrl, ArrayList<ListenableDownloadTask> materialTasks, int materialNum) {
        // Nothing is added when the debug url is empty, even when the debug flag is 1.
        if (!TextUtils.isEmpty(material.getDbgUrl())) {
            progressByUrl.put(material.getDbgUrl(), 0.0f);
            ListenableDownloadTask task = new ArDownloadTask(material);
            materialTasks.add(task);
        }
    }
}
