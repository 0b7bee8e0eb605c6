/*
 * Holds the puzzle screen's state in LiveData: the chosen images, available templates, puzzle
 * items, the layout builder, the selected template and an invalid-image flag. loadFromIntent is
 * the entry point: it reads the image list, then fills the items, the templates and the layout
 * builder in that order. prepareLayout sets the ready flag that selectTemplate checks, so
 * selections are ignored until a layout has been built. Each getter creates its LiveData on first
 * use, so observers can subscribe before any data arrives.
 */
package com.telriren.iconsticker.patchedworld.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.telriren.iconsticker.patchedworld.template.PuzzleItem;
import com.telriren.iconsticker.patchedworld.template.PuzzleItems;
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;
import com.telriren.iconsticker.patchedworld.template.TemplateRepository;
import com.telriren.iconsticker.patchedworld.layout.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleViewModel extends BaseVm {

    private MutableLiveData<List<CAImageInfo>> imageInfosLiveData;
    private MutableLiveData<List<PuzzleTemplate>> templateListLiveData;
    private MutableLiveData<PuzzleTemplate> selectedTemplateLiveData;
    private MutableLiveData<List<PuzzleItem>> itemsLiveData;
    private MutableLiveData<PuzzleLayout.Builder> layoutLiveData;
    private MutableLiveData<Boolean> invalidImageLiveData;

    private TemplateRepository templateRepository;

    /**
     * Size of the image list from the intent; it decides which template set the repository
     * returns.
     */
    private int imageCount;
    private boolean ready = false;

    public PuzzleViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadFromIntent(Intent intent) {
        // When the extra is absent or its list is empty, nothing is loaded and no layout is
        // prepared.
        List<CAImageInfo> imageInfos = (List<CAImageInfo>) intent.getSerializableExtra("KEY_PUZZLE_DATA");
        templateRepository = new TemplateRepository();
        if (imageInfos != null && !imageInfos.isEmpty()) {
            // setValue, not postValue, stores the list right away, so prepareLayout can read it
            // back a few lines later.
            getImageInfosLiveData().setValue(imageInfos);
            imageCount = imageInfos.size();

            loadPuzzleItems();

            List<PuzzleTemplate> templates = templateRepository.loadTemplates(imageCount);
            getTemplateListLiveData().setValue(templates);

            prepareLayout();
        }
    }

    public MutableLiveData<PuzzleTemplate> getSelectedTemplateLiveData() {
        if (selectedTemplateLiveData == null) {
            selectedTemplateLiveData = new MutableLiveData<>();
        }
        return selectedTemplateLiveData;
    }

    public MutableLiveData<List<CAImageInfo>> getImageInfosLiveData() {
        if (imageInfosLiveData == null) {
            imageInfosLiveData = new MutableLiveData<>();
        }
        return imageInfosLiveData;
    }

    public MutableLiveData<PuzzleLayout.Builder> getLayoutLiveData() {
        if (layoutLiveData == null) {
            layoutLiveData = new MutableLiveData<>();
        }
        return layoutLiveData;
    }

    public MutableLiveData<List<PuzzleItem>> getItemsLiveData() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData<>();
        }
        return itemsLiveData;
    }

    public MutableLiveData<Boolean> getInvalidImageLiveData() {
        if (invalidImageLiveData == null) {
            invalidImageLiveData = new MutableLiveData<>();
        }
        return invalidImageLiveData;
    }

    public MutableLiveData<List<PuzzleTemplate>> getTemplateListLiveData() {
        if (templateListLiveData == null) {
            templateListLiveData = new MutableLiveData<>();
        }
        return templateListLiveData;
    }

    public void prepareLayout() {
        List<CAImageInfo> imageInfos = getImageInfosLiveData().getValue();
        if (imageInfos == null || imageInfos.isEmpty()) {
            getInvalidImageLiveData().postValue(true);
            return;
        }
        PuzzleLayout.Builder builder = new PuzzleLayout.Builder();
        // The layout level sets the largest size: level 2 gives 640, level 1 gives 720, and any
        // other value gives 1080.
        int zipLevel = PuzzleLayout.getLevel();
        int maxSize;
        if (zipLevel == 2) {
            maxSize = 640;
        } else if (zipLevel == 1) {
            maxSize = 720;
        } else {
            maxSize = 1080;
        }
        builder.maxSize = maxSize;
        // Flagged as single-image only when exactly one image was passed in.
        builder.hasMultipleImage = imageInfos.size() != 1;
        builder.autoLayout = true;
        builder.puzzleDir = PathUtil.getPuzzleDir();

        int imageSize = imageInfos.size();

        List<String> imagePaths = new ArrayList<>();
        if (imageSize == 1) {
            // a single image is repeated nine times
            for (int i = 0; i < 9; i++) {
                String imagePath = imageInfos.get(0).getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    imagePaths.add(imagePath);
                } else {
                    getInvalidImageLiveData().postValue(true);
                }
            }
        } else {
            for (int i = 0; i < imageInfos.size(); i++) {
                String imagePath = imageInfos.get(i).getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    imagePaths.add(imagePath);
                } else {
                    // An empty path is left out and the flag is posted, but the layout is still
                    // built from the remaining paths, so imagePaths can be shorter than the image
                    // list.
                    getInvalidImageLiveData().postValue(true);
                }
            }
        }
        builder.imagePaths = imagePaths;
        // Set whenever a builder is produced, even if some paths were dropped above.
        ready = true;
        getLayoutLiveData().postValue(builder);
    }

    public void loadPuzzleItems() {
        List<PuzzleItem> items = new ArrayList<>();
        items.add(PuzzleItems.FIRST);
        items.add(PuzzleItems.SEVENTH);
        items.add(PuzzleItems.SIXTH);
        items.add(PuzzleItems.SECOND);
        items.add(PuzzleItems.THIRD);
        items.add(PuzzleItems.FOURTH);
        items.add(PuzzleItems.FIFTH);
        // The items go out in the fixed order listed above, delivered through postValue.
        getItemsLiveData().postValue(items);

    }

    public void selectTemplate(final PuzzleTemplate temp, int position,boolean informDataChanged) {
        // Ignored for a null template and until prepareLayout has produced a layout.
        if (!ready || temp == null) {
            return;
        }
        if(informDataChanged){
            // Analytics are logged only when informDataChanged is true, with the template name as
            // the parameter value.
            AnalyticsAgent2.logEventWithParam("puzzle_template",
                    "\u6a21\u677f",temp.getName());
        }
        // The template is prepared inside a task submitted to TaskExecutor and then published with
        // postValue, which LiveData accepts from any thread. Observers see the template only after
        // prepare() returns.
        TaskExecutor.submitFast(new TimedTask("onSelectPuzzle") {
            @Override
            public void execute() {
                temp.prepare();
                getSelectedTemplateLiveData().postValue(temp);
            }
        });
    }

    /**
     * Swaps one image in the stored list; a missing list or an out-of-range index is ignored. No
     * new value is set, so observers are not notified, and a fresh layout needs another call to
     * prepareLayout.
     */
    public void replaceImage(int imageIndex, CAImageInfo changed) {
        List<CAImageInfo> imageInfos = getImageInfosLiveData().getValue();
        if (imageInfos == null || imageInfos.isEmpty()
                || imageIndex < 0
                || imageIndex >= imageInfos.size()) {
            return;
        }
        imageInfos.set(imageIndex, changed);
    }
}
