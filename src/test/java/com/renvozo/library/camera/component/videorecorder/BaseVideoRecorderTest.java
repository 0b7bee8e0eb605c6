package com.renvozo.library.camera.component.videorecorder;

import static org.junit.Assert.assertEquals;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraInputNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseVideoRecorderTest {

    private static class CountingRecorder extends BaseVideoRecorder {
        int starts;

        @Override
        public MTCamera.PreviewSize getPreviewSize() {
            return null;
        }

        @Override
        public boolean isRecording() {
            return false;
        }

        @Override
        protected void onStopRecord() {
        }

        @Override
        protected boolean canStartRecord(RecordParams recordParams) {
            return true;
        }

        @Override
        protected void doStartRecord(RecordParams recordParams) {
            starts++;
        }

        @Override
        public long getRecordedDuration() {
            return 0;
        }
    }

    @Test
    public void sceneAppliedDuringRequestStartsRecording() {
        CountingRecorder recorder = new CountingRecorder();
        NodesServer server = new NodesServer();
        server.addNode(new CameraInputNode());
        server.addNode(recorder);
        recorder.onPreviewSizeChanged(new MTCamera.PreviewSize(1280, 720));

        BaseVideoRecorder.RecordParams params = recorder.newRecordParams("/v");
        params.setSceneSize(1920, 1080);
        recorder.startRecord(params);

        assertEquals(1, recorder.starts);
    }
}
