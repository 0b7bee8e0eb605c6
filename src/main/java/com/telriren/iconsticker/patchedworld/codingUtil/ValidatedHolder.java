package com.telriren.iconsticker.patchedworld.codingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds one value and notifies the listener on every accepted store; the optional validator
 * decides acceptance.
 */
public class ValidatedHolder<T> {
    public interface ValueValidator{
        /*
         * return if the proposal is valid for setting
         */
        boolean accepts(@Nullable Object sample);

        /*
         * notify the validated holder will set the value
         */
        void onSet(@Nullable Object value);
    }

    public interface ValueListener{
        /*
         * called with the value that has just been set
         */
        void onChanged(@Nullable Object value);
    }

    @Nullable
    private ValueValidator validator;

    @NonNull
    private ValueListener listener;

    @Nullable
    private T value;

    public ValidatedHolder(@NonNull ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false whenever there is no validator, even though set() then accepts every value.
     */
    public boolean isValid(@Nullable T value){
        return (validator != null && validator.accepts(value));
    }

    /**
     * With no validator every value is stored. Otherwise a rejected value returns false, keeps the
     * old value, and skips onSet and the listener.
     */
    public boolean set(@Nullable T value){
        if (validator != null){
            if (!isValid(value)){
                return false;
            }

            validator.onSet(value);
        }

        this.value = value;
        listener.onChanged(value);
        return true;
    }

    /**
     * Don't use this API unless you understand what you are doing !
     * @param value set to your value
     * @param validate do validation
     * @param callOnSet call on set before you set to this value
     * @param notifyListener notify listener after you set to this value
     */
    public boolean assign(@Nullable T value, boolean validate, boolean callOnSet, boolean notifyListener){
        // validate and callOnSet only matter when a validator exists; with none, the value is
        // always stored and true returned.
        if (validator != null){
            if (validate &&
                    !isValid(value)){

                return false;
            }

            if (callOnSet){
                validator.onSet(value);
            }
        }

        this.value = value;

        if (notifyListener){
            listener.onChanged(value);
        }

        return true;
    }

    @Nullable
    public T getValue(){
        return value;
    }

    public ValidatedHolder(@NonNull ValueListener listener, @Nullable ValueValidator validator) {
        this.listener = listener;
        this.validator = validator;
    }

    public void notifyListener() {
        if (listener != null){
            listener.onChanged(value);
        }
    }
}
