/*
 * Binds fragment_doodle_pager. It holds a RecyclerView pager and two included layouts, whose
 * bindings are DoodleEmptyLayoutBinding and CollectPromptBinding. The constructor registers the
 * two child bindings with this one and then stores each of the three parts under a second name its
 * callers use, so every alias refers to the same object. The static inflate and bind methods
 * create or wrap the whole tree at once.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public abstract class FragmentDoodlePagerBinding extends ViewDataBinding {
    @NonNull
    public final DoodleEmptyLayoutBinding doodleEmpty;
    @NonNull
    public final CollectPromptBinding collectPrompt;
    @NonNull
    public final RecyclerView doodlePager;

  // Under the names its callers use: the same views again, and the views found by id.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final DoodleEmptyLayoutBinding emptyDoodleCollect;

  @NonNull
  public final CollectPromptBinding promptContainerLayer;

    /**
     * The nested bindings arrive already built for their included layouts; this constructor does
     * not inflate them.
     */
    protected FragmentDoodlePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DoodleEmptyLayoutBinding doodleEmpty, CollectPromptBinding collectPrompt,
            RecyclerView doodlePager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doodleEmpty = doodleEmpty;
        // setContainedBinding makes this binding the container of the child, so rebind requests
        // from doodleEmpty are routed through this binding. Each child is registered right after
        // its field is set.
        setContainedBinding(this.doodleEmpty);
        this.collectPrompt = collectPrompt;
        setContainedBinding(this.collectPrompt);
        this.doodlePager = doodlePager;
    // rv, emptyDoodleCollect and promptContainerLayer are second names for doodlePager,
    // doodleEmpty and collectPrompt. Nothing new is created, and state set through one name shows
    // through the other.
    this.rv = doodlePager;
    this.emptyDoodleCollect = doodleEmpty;
    this.promptContainerLayer = collectPrompt;
    }

    @NonNull
    public static FragmentDoodlePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDoodlePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // One inflation builds the pager and both included layouts together, along with their
        // nested bindings.
        return ViewDataBinding.<FragmentDoodlePagerBinding>inflateInternal(inflater, R.layout.fragment_doodle_pager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDoodlePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDoodlePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The returned root has no parent until the caller attaches it.
        return ViewDataBinding.<FragmentDoodlePagerBinding>inflateInternal(inflater, R.layout.fragment_doodle_pager, null, false, component);
    }

    public static FragmentDoodlePagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDoodlePagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wrapping an existing fragment_doodle_pager view also yields the nested bindings for its
        // two includes.
        return (FragmentDoodlePagerBinding)bind(component, view, R.layout.fragment_doodle_pager);
    }
}
