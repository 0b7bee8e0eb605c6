/*
 * Holds the per-module outputs of one engine run, one field per detection module, and any of these
 * fields may be null. Cloning makes a copy in which each non-null module result is replaced by
 * that result's own clone, so the copy holds those clones rather than the original objects.
 */
package com.renvozo.mtlab.MTAiInterface;

import com.renvozo.mtlab.MTAiInterface.MTAnchorGenerationModule.MTAnchorGenerationResult;
import com.renvozo.mtlab.MTAiInterface.MTAnimalModule.MTAnimalResult;
import com.renvozo.mtlab.MTAiInterface.MTBodyModule.MTBodyResult;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3DResult;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandResult;
import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;

/**
 * 引擎结果类
 */
public class MTAiEngineResult implements Cloneable{
    public MTFaceResult faceResult;
    public MTHandResult handResult;
    public MTAnimalResult animalResult;
    public MTBodyResult bodyResult;
    public MTSegmentResult segmentResult;
    public MTAnchorGenerationResult anchorGenerationResult;
    public MTDL3DResult dl3dResult;

    /** deep copy of the result */
    @Override
    public Object clone() {
        try {
            // super.clone copies every field reference first, so null fields stay null and only
            // the non-null ones below are replaced.
            MTAiEngineResult copy = (MTAiEngineResult) super.clone();
            if (this.faceResult != null)
                copy.faceResult = (MTFaceResult) this.faceResult.clone();
            if (this.handResult != null)
                copy.handResult = (MTHandResult) this.handResult.clone();
            if (this.animalResult != null)
                copy.animalResult = (MTAnimalResult) this.animalResult.clone();
            if (this.bodyResult != null)
                copy.bodyResult = (MTBodyResult) this.bodyResult.clone();
            if (this.segmentResult != null)
                copy.segmentResult = (MTSegmentResult) this.segmentResult.clone();
            if (this.anchorGenerationResult != null)
                copy.anchorGenerationResult = (MTAnchorGenerationResult) this.anchorGenerationResult.clone();
            if (this.dl3dResult != null)
                copy.dl3dResult = (MTDL3DResult) this.dl3dResult.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected; the exception is
            // rethrown unchecked so that clone needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    /** rethrows the given throwable unchanged without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat the checked exception as T, so it
        // propagates without being declared; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
