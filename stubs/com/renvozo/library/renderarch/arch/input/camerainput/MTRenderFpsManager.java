// Stand-in for the render engine's frame-rate counter (not served by any registry): counts the
// frames that go in and out of the render manager and reports each second's rate.
package com.renvozo.library.renderarch.arch.input.camerainput;

import java.util.Map;

public class MTRenderFpsManager {

    /** Gets a frame rate, with its details. */
    public interface f_3 {
        void a(long fps, Map<String, Object> detail);
    }

    public static class e_2 {
        private f_3 output;
        private f_3 input;
        private boolean enabled;

        public e_2 b(f_3 output) {
            this.output = output;
            return this;
        }

        public e_2 a(f_3 input) {
            this.input = input;
            return this;
        }

        public e_2 b(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public MTRenderFpsManager a() {
            return new MTRenderFpsManager(this);
        }
    }

    private final f_3 output;
    private final f_3 input;
    private final boolean enabled;
    private long inputFrames;
    private long outputFrames;
    private long windowStart = -1;

    private MTRenderFpsManager(e_2 builder) {
        output = builder.output;
        input = builder.input;
        enabled = builder.enabled;
    }

    /** A frame went through, at time now (ms). */
    public void onFrame(long now, boolean isOutput) {
        if (!enabled) {
            return;
        }
        if (windowStart < 0) {
            windowStart = now;
        }
        if (isOutput) {
            outputFrames++;
        } else {
            inputFrames++;
        }
        if (now - windowStart >= 1000) {
            if (output != null) {
                output.a(outputFrames, null);
            }
            if (input != null) {
                input.a(inputFrames, null);
            }
            inputFrames = 0;
            outputFrames = 0;
            windowStart = now;
        }
    }
}
