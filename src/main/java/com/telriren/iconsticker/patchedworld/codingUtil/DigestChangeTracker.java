/*
 * Tracks whether a value of one class has changed, by comparing EssenceDigester digests for one
 * dimension. The tracked value lives in a ValidatedHolder. Its validator admits only null or
 * instances of the digester's class. Its listener refreshes lastDigest whenever a set happens
 * while dirty is true. After construction the holder holds null, lastDigest is NULL_DIGEST and
 * dirty is false, because set(null) in the constructor runs the listener once.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DigestChangeTracker {
    private static final String TAG="j";

    final EssenceDigester digester;

    public DigestChangeTracker(@NonNull Class valueType, @NonNull String dim){
        digester = EssenceDigester.getInstance(valueType, dim);
        valueHolder.set(null);
    }

    int lastDigest = EssenceDigester.NULL_DIGEST;

    boolean dirty = true;

    public boolean isDirty(){
        return dirty;
    }

    /**
     * setValue marks dirty before setting, so the listener recomputes the digest. updateDigest
     * clears dirty first, so its own set skips recomputing.
     */
    ValidatedHolder<Object> valueHolder = new ValidatedHolder<>(new ValidatedHolder.ValueListener() {
        @Override
        public void onChanged(@Nullable Object value) {
            if (dirty) {
                lastDigest = computeDigest();
                dirty = false;
            }
        }
    }, new ValidatedHolder.ValueValidator() {
        @Override
        public boolean accepts(@Nullable Object sample) {
            return sample == null || digester.targetClass.isInstance(sample);
        }

        @Override
        public void onSet(@Nullable Object value) {}
    });

    private int computeDigest() {
        return digester.digest(valueHolder.getValue());
    }

    /**
     * Update your tracked object digest.
     * @return true: the tracked object digest is changed
     */
    public boolean updateDigest(@Nullable Object object, boolean rebound){
        if (object != null && !digester.targetClass.isInstance(object)){
            return false;
        }

        // While dirty and not rebounding, a change is reported without computing any digest.
        if (!rebound &&
            dirty){
            // it's already dirty, and you don't want to rebound
            return true;
        }

        int digest = digester.digest(object);
        boolean changed = lastDigest != digest;

        if (changed){
            // When the digest is unchanged neither branch runs, so even with rebound the object is
            // not stored.
            if (rebound){
                dirty = false;
                lastDigest = digest;

                valueHolder.set(object);
            }else{
                dirty = true;
            }
        }

        return changed;
    }

    public boolean setValue(@Nullable Object object){
        if (object != null && !digester.targetClass.isInstance(object)){
            return false;
        }

        dirty = true;
        return valueHolder.set(object);
    }
}
