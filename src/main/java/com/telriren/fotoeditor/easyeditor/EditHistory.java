/*
 * Keeps a linear undo/redo history of EditSnapshot states. Each apply method copies the current
 * snapshot, changes only the copy, and pushes an EditRequest holding the old and new snapshots
 * onto the undo list. It then clears the redo list and makes the copy current. A change that would
 * alter nothing returns false and records nothing. undo and redo move the last request between the
 * two lists and switch the current snapshot to that request's original or edited state.
 */
package com.telriren.fotoeditor.easyeditor;

import com.google.gson.annotations.SerializedName;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditRequest;
import com.telriren.fotoeditor.entity.EditSnapshot;
import com.telriren.fotoeditor.entity.FaceEffectItem;

import java.util.LinkedList;
import java.util.List;

/**
 * 处理历史管理
 */

public class EditHistory {
    @SerializedName("undo")
    private List<EditRequest> undoStack = new LinkedList<>();
    @SerializedName("redo")
    private List<EditRequest> redoStack = new LinkedList<>();

    private EditSnapshot currentSnapshot;

    public EditHistory(EditSnapshot currentSnapshot) {
        // Stores a copy, so later changes to the caller's snapshot do not reach the history.
        this.currentSnapshot = new EditSnapshot(currentSnapshot);
    }

    /**
     * @param effect the EditEffect
     * @return 如果当前渲染快照中已经存在要应用的effect,返回false,未应用任何变更，否则返回true
     */
    public boolean applyEditEffect(EditEffect effect) {
        if (currentSnapshot.hasEffect(effect)) {
            return false;
        }
        EditSnapshot snapshot = new EditSnapshot(currentSnapshot);
        snapshot.updateEffect(effect);
        redoStack.clear();
        // The request keeps the previous current snapshot object, which the apply methods never
        // change, so undo can make it current again.
        undoStack.add(new EditRequest(currentSnapshot, snapshot, effect));
        currentSnapshot = snapshot;
        return true;
    }


    public boolean applyFaceAndEditEffect(CropState cropState, EditEffect effect) {
        // Only the crop state is compared here, so a call that has the same crop state but a
        // different effect is dropped as well.
        if (currentSnapshot.isCropStateEqual(cropState)) {
            return false;
        }
        EditSnapshot snapshot = new EditSnapshot(currentSnapshot);
        snapshot.applyCropState(cropState);
        snapshot.updateEffect(effect);
        redoStack.clear();
        undoStack.add(new EditRequest(currentSnapshot, snapshot, cropState));
        currentSnapshot = snapshot;
        return true;
    }

    /**
     * @param effectItem the FaceEffectItem
     * @return 相同就不存入历史记录
     */
    public boolean applyFaceEffect(int faceIndex, int cropIndex, FaceEffectItem effectItem) {
        // Compares only the given face's effect; other faces in the snapshot are not checked.
        if (currentSnapshot.hasFaceEffect(faceIndex, effectItem)) {
            return false;
        }
        EditSnapshot snapshot = new EditSnapshot(currentSnapshot);
        snapshot.updateFaceEffect(faceIndex, effectItem);
        redoStack.clear();
        undoStack.add(new EditRequest(currentSnapshot, snapshot, effectItem, faceIndex, cropIndex));
        currentSnapshot = snapshot;
        return true;
    }

    public boolean canUndo() {
        return undoStack.size() > 0;
    }

    public boolean canRedo() {
        return redoStack.size() > 0;
    }

    /**
     * 撤销回退
     *
     * @return 返回重做请求的处理request
     */
    public EditRequest redo() {
        if (canRedo()) {
            // Takes the most recently undone request, so redo replays undos in reverse order.
            EditRequest request = redoStack.remove(redoStack.size() - 1);
            request.setUseEdited(false);
            undoStack.add(request);
            currentSnapshot = request.getEdited();
            return request;
        }
        return null;
    }

    /**
     * @return 返回撤销回退的处理request
     */
    public EditRequest undo() {
        if (canUndo()) {
            // Takes the newest request, and redo later replays it from the redo list. Marking it
            // true here and false on redo records which direction it last moved.
            EditRequest request = undoStack.remove(undoStack.size() - 1);
            request.setUseEdited(true);
            redoStack.add(request);
            currentSnapshot = request.getOriginal();
            return request;
        }
        return null;
    }

}
