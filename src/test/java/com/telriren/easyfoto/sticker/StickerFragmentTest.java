package com.telriren.easyfoto.sticker;

import static com.telriren.easyfoto.StudioTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelProvider;

import com.telriren.easyfoto.StudioTestSupport;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.easyfoto.effect.StickerCache;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.zenralor.sweetphoto.bean.Sticker;
import com.zenralor.sweetphoto.bean.StickerGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * J14d: in the studio's Ideas tab, a downloaded sticker tapped in the sticker panel is put on the
 * picture, and leaving the panel makes an edit step (the work state's stickers) that holds it; a
 * free sticker asks for no subscription at save.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerFragmentTest {

    @Test
    public void tappedStickerBecomesAnEditStep() throws Exception {
        StickerGroup group = new StickerGroup();
        group.setGroupId(9001);
        StickerRepository.INSTANCE.insertSingleGroupInfo(group);
        Sticker sticker = new Sticker();
        sticker.setStickerId(900101);
        sticker.setGroupId(9001);
        sticker.setDownloadState(1);
        StickerRepository.INSTANCE.insertSingleSticker(sticker);
        File png = new File(sticker.getStickerPath(true));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerManager.INSTANCE.initInternalData();
        await(() -> StickerManager.INSTANCE.getStickerGroup(9001) != null);

        TelriRen18Activity studio = StudioTestSupport.openStudio("scene.jpg");
        StickerFragment panel = StudioTestSupport.openTool(studio, SubModuleEnum.Decoration, StickerFragment.class);
        assertFalse(studio.viewModel.hasEffect());

        new ViewModelProvider(studio).get(StickerViewModel.class).getClickStickerEvent()
                .setValue(StickerManager.INSTANCE.getSticker(900101));
        await(() -> studio.binding.layersContainer.getDecorateLayer().getStickerCount() == 1);
        assertEquals(1, studio.binding.layersContainer.getDecorateLayer().getStickerCount());
        panel.onClickExit();
        await(() -> studio.viewModel.hasEffect());

        List<?> placed = studio.viewModel.getWorkState().getStickers().getDecorateObjects();
        assertEquals(1, placed.size());
        assertEquals(900101, ((StickerCache) placed.get(0)).getSticker().getStickerId());
        // A free sticker leaves the picture free to save.
        assertEquals(Boolean.FALSE, studio.viewModel.getHasPaidEffect().getValue());
    }
}
