package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the binding class of each bound layout of the app. A layout's root view carries the tag
 * "layout/<name>_0", which must match the layout asked for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** Makes the binding of one layout from its root view. */
  private interface BindingFactory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();

  private static final SparseArray<BindingFactory> FACTORIES = new SparseArray<>();

  private static final Map<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  private static void add(int layoutId, String name, BindingFactory factory) {
    LAYOUT_NAMES.put(layoutId, name);
    FACTORIES.put(layoutId, factory);
    TAG_TO_LAYOUT.put("layout/" + name + "_0", layoutId);
  }

  static {
    add(R.layout.activity_abtest_setting, "activity_abtest_setting", AbTestActivityBindingImpl::new);
    add(R.layout.activity_ai_editor, "activity_ai_editor", ActivityAiEditorBindingImpl::new);
    add(R.layout.activity_ai_editor_process, "activity_ai_editor_process", ActivityAiEditorProcessBindingImpl::new);
    add(R.layout.activity_album_preview, "activity_album_preview", ActivityAlbumPreviewBindingImpl::new);
    add(R.layout.activity_auto_camera, "activity_auto_camera", CameraBinding::new);
    add(R.layout.activity_camera_new, "activity_camera_new", CameraLayoutBinding::new);
    add(R.layout.activity_crash_feed_back, "activity_crash_feed_back", FeedbackBindingImpl::new);
    add(R.layout.activity_crop_photo, "activity_crop_photo", BeautyCropPanelBinding::new);
    add(R.layout.activity_easy_editor, "activity_easy_editor", com.quarerio.cameraselfie.telriren.sweetcamera.databinding.JumpItem::new);
    add(R.layout.activity_filter_shop, "activity_filter_shop", ActivityFilterShopBindingImpl::new);
    add(R.layout.activity_filter_shop_network_error, "activity_filter_shop_network_error", TitleDescBinding::new);
    add(R.layout.activity_help_selfie, "activity_help_selfie", SelfieGuideBinding::new);
    add(R.layout.activity_id_card, "activity_id_card", CoverCameraBinding::new);
    add(R.layout.activity_image_quality, "activity_image_quality", ActivityImageQualityBindingImpl::new);
    add(R.layout.activity_image_studio, "activity_image_studio", ImageStudioActivityBindingImpl::new);
    add(R.layout.activity_location_search, "activity_location_search", NearbySearchBinding::new);
    add(R.layout.activity_my_page_album, "activity_my_page_album", AlbumBinding::new);
    add(R.layout.activity_new_home, "activity_new_home", HomeFragmentBindingImpl::new);
    add(R.layout.activity_on_boarding, "activity_on_boarding", SubscribePageBinding::new);
    add(R.layout.activity_sticker_shop, "activity_sticker_shop", StickerShopBindingImpl::new);
    add(R.layout.activity_subscribe, "activity_subscribe", SubscriptionPageBinding::new);
    add(R.layout.activity_welcome, "activity_welcome", ActivityWelcomeBindingImpl::new);
    add(R.layout.adsorbent_layout, "adsorbent_layout", SubscribeBannerBinding::new);
    add(R.layout.ai_beauty_container, "ai_beauty_container", GaldaRixSubscribeBindingImpl::new);
    add(R.layout.ai_beauty_guide_dialog, "ai_beauty_guide_dialog", BeautyUploadGuideBinding::new);
    add(R.layout.app_setting, "app_setting", SettingsBinding::new);
    add(R.layout.ar_purchase_layout, "ar_purchase_layout", ArPurchaseLayoutBindingImpl::new);
    add(R.layout.ar_sanrio_purchase_layout, "ar_sanrio_purchase_layout", InAppPurchaseBinding::new);
    add(R.layout.beauty_album_tip, "beauty_album_tip", BeautyAlbumTipBindingImpl::new);
    add(R.layout.beauty_filter_tips, "beauty_filter_tips", BeautyFilterTipsBindingImpl::new);
    add(R.layout.beauty_help_item, "beauty_help_item", BeautyHelpBinding::new);
    add(R.layout.camera_beauty_activity, "camera_beauty_activity", CameraBeautyActivityBindingImpl::new);
    add(R.layout.camera_beauty_base, "camera_beauty_base", CameraBeautyBinding::new);
    add(R.layout.camera_switch_tab, "camera_switch_tab", ModeTabBarBindingImpl::new);
    add(R.layout.collect_prompt_layout, "collect_prompt_layout", DoodleBinding2::new);
    add(R.layout.component_auto_manual, "component_auto_manual", ComponentAutoManualBindingImpl::new);
    add(R.layout.component_confirm_cancel, "component_confirm_cancel", ConfirmBarBinding::new);
    add(R.layout.component_contrast, "component_contrast", ComponentContrastBindingImpl::new);
    add(R.layout.component_eraser, "component_eraser", CheckBoxBinding::new);
    add(R.layout.component_free_use_times, "component_free_use_times", ComponentFreeUseTimesBindingImpl::new);
    add(R.layout.component_paint_eraser, "component_paint_eraser", PaintComponentBinding::new);
    add(R.layout.component_paint_select, "component_paint_select", SeekBarBinding::new);
    add(R.layout.component_pro, "component_pro", ComponentProBindingImpl::new);
    add(R.layout.component_save_btn, "component_save_btn", ComponentSaveBtnBindingImpl::new);
    add(R.layout.component_undo_redo, "component_undo_redo", ComponentUndoRedoBindingImpl::new);
    add(R.layout.cover_ar_tips, "cover_ar_tips", ArCoreTipsBinding::new);
    add(R.layout.cover_bottom_function, "cover_bottom_function", CoverBottomFunctionBindingImpl::new);
    add(R.layout.cover_camera_capture, "cover_camera_capture", CameraBarBinding2::new);
    add(R.layout.cover_camera_filter_manage, "cover_camera_filter_manage", CoverCameraFilterManageBindingImpl::new);
    add(R.layout.cover_camera_layout, "cover_camera_layout", ExposureGestureBinding::new);
    add(R.layout.cover_camera_video_record_top_bar, "cover_camera_video_record_top_bar", CoverCameraVideoRecordTopBarBindingImpl::new);
    add(R.layout.cover_camera_window_function, "cover_camera_window_function", CameraPreviewBinding::new);
    add(R.layout.cover_create_montage, "cover_create_montage", MontageFaceBinding::new);
    add(R.layout.cover_fill_light, "cover_fill_light", SingleViewBinding::new);
    add(R.layout.cover_id_card, "cover_id_card", CameraBarBinding::new);
    add(R.layout.cover_id_card_confirm, "cover_id_card_confirm", CoverIdCardConfirmBindingImpl::new);
    add(R.layout.cover_montage_loading, "cover_montage_loading", CoverMontageLoadingBindingImpl::new);
    add(R.layout.cover_montage_material_top_bar, "cover_montage_material_top_bar", MontageTopBarBindingImpl::new);
    add(R.layout.cover_right_function, "cover_right_function", MakeupScrollTipsBinding::new);
    add(R.layout.cover_selfie_confirm, "cover_selfie_confirm", CoverSelfieConfirmBindingImpl::new);
    add(R.layout.cover_tips, "cover_tips", CoverTipsBindingImpl::new);
    add(R.layout.cover_top_bar, "cover_top_bar", CameraControlsBinding::new);
    add(R.layout.dialog_abtest_choose_test, "dialog_abtest_choose_test", DialogAbtestChooseTestBindingImpl::new);
    add(R.layout.dialog_abtest_remote, "dialog_abtest_remote", RemoteScrollBinding::new);
    add(R.layout.dialog_ar_guide, "dialog_ar_guide", ArGuideBinding::new);
    add(R.layout.dialog_ar_share, "dialog_ar_share", ShareDialogBinding::new);
    add(R.layout.dialog_common_a, "dialog_common_a", DialogCommonBindingImpl::new);
    add(R.layout.dialog_common_b, "dialog_common_b", DialogCommonBBindingImpl::new);
    add(R.layout.dialog_common_subscribe, "dialog_common_subscribe", SubscribeDialogBindingImpl::new);
    add(R.layout.dialog_common_viewpager, "dialog_common_viewpager", CommonDialogBinding::new);
    add(R.layout.dialog_edit_mode_layout, "dialog_edit_mode_layout", DialogEditModeLayoutBindingImpl::new);
    add(R.layout.dialog_filter_shop, "dialog_filter_shop", GuideMaskBinding::new);
    add(R.layout.dialog_home_banner_ad_feedback, "dialog_home_banner_ad_feedback", HomeBannerAdFeedbackDialogBindingImpl::new);
    add(R.layout.dialog_loading, "dialog_loading", FrameContainerBinding2::new);
    add(R.layout.dialog_look_guide, "dialog_look_guide", DialogLookGuideBindingImpl::new);
    add(R.layout.dialog_montage_material_loading, "dialog_montage_material_loading", MontageLoadingDialogBindingImpl::new);
    add(R.layout.dialog_montage_multiple_face, "dialog_montage_multiple_face", FaceSelectBinding::new);
    add(R.layout.dialog_new_feature_test, "dialog_new_feature_test", FeatureNewBinding::new);
    add(R.layout.dialog_photo_progress, "dialog_photo_progress", ProgressBarBinding::new);
    add(R.layout.dialog_share, "dialog_share", DialogShareBindingImpl::new);
    add(R.layout.dialog_shortcut, "dialog_shortcut", DialogShortcutBindingImpl::new);
    add(R.layout.dialog_shortcut_error, "dialog_shortcut_error", DialogShortcutErrorBindingImpl::new);
    add(R.layout.dialog_user_protocol_layout, "dialog_user_protocol_layout", PrivacyAgreementBinding::new);
    add(R.layout.dialog_web_share, "dialog_web_share", DialogWebShareBindingImpl::new);
    add(R.layout.doodle_empty_layout, "doodle_empty_layout", BackgroundBinding::new);
    add(R.layout.feature_dialog_scrore, "feature_dialog_scrore", ScoreDialogBindingImpl::new);
    add(R.layout.filter_group_item, "filter_group_item", FilterGroupItemBinding::new);
    add(R.layout.filter_shop_search_prompt, "filter_shop_search_prompt", LineMarkerBindingImpl::new);
    add(R.layout.fragment_ar, "fragment_ar", ArPanelBinding::new);
    add(R.layout.fragment_ar_giphy_material, "fragment_ar_giphy_material", FragmentArGiphyMaterialBindingImpl::new);
    add(R.layout.fragment_ar_search, "fragment_ar_search", ArSearchBindingImpl::new);
    add(R.layout.fragment_ar_text_edit, "fragment_ar_text_edit", ArTextEditBinding::new);
    add(R.layout.fragment_beauty_suspend, "fragment_beauty_suspend", ContractTipsBinding::new);
    add(R.layout.fragment_big_photo, "fragment_big_photo", AlbumEditBinding::new);
    add(R.layout.fragment_camera_filter, "fragment_camera_filter", FragmentCameraFilterBindingImpl::new);
    add(R.layout.fragment_camera_new_filter, "fragment_camera_new_filter", FragmentCameraNewFilterBindingImpl::new);
    add(R.layout.fragment_confirm, "fragment_confirm", FragmentConfirmBindingImpl::new);
    add(R.layout.fragment_doodle, "fragment_doodle", DoodleBinding::new);
    add(R.layout.fragment_doodle_manager, "fragment_doodle_manager", FragmentDoodleManagerBindingImpl::new);
    add(R.layout.fragment_doodle_pager, "fragment_doodle_pager", DoodleListBinding::new);
    add(R.layout.fragment_ee_crop_rotate, "fragment_ee_crop_rotate", EeCropRotateFragmentBindingImpl::new);
    add(R.layout.fragment_effect, "fragment_effect", EffectFragmentBindingImpl::new);
    add(R.layout.fragment_filter_manager, "fragment_filter_manager", FilterManagerBindingImpl::new);
    add(R.layout.fragment_filter_search, "fragment_filter_search", FilterSearchBindingImpl::new);
    add(R.layout.fragment_filter_sub_tab, "fragment_filter_sub_tab", BeautyMenuBinding::new);
    add(R.layout.fragment_filter_suspend, "fragment_filter_suspend", PremiumAlphaBinding::new);
    add(R.layout.fragment_help_selfie_confirm, "fragment_help_selfie_confirm", FragmentHelpSelfieConfirmBindingImpl::new);
    add(R.layout.fragment_look, "fragment_look", FragmentLookBindingImpl::new);
    add(R.layout.fragment_look_suspend, "fragment_look_suspend", FragmentLookSuspendBindingImpl::new);
    add(R.layout.fragment_makeup, "fragment_makeup", FragmentMakeupBindingImpl::new);
    add(R.layout.fragment_makeup_style, "fragment_makeup_style", FadingRecyclerBinding::new);
    add(R.layout.fragment_makeup_suspend, "fragment_makeup_suspend", FragmentMakeupSuspendBindingImpl::new);
    add(R.layout.fragment_montage_adjust, "fragment_montage_adjust", MontageAdjustBinding::new);
    add(R.layout.fragment_montage_material, "fragment_montage_material", MontageMaterialFragmentBindingImpl::new);
    add(R.layout.fragment_mosaic, "fragment_mosaic", FragmentMosaicBindingImpl::new);
    add(R.layout.fragment_movie_effect, "fragment_movie_effect", MovieEffectBindingImpl::new);
    add(R.layout.fragment_new_makeup, "fragment_new_makeup", FragmentNewMakeupBindingImpl::new);
    add(R.layout.fragment_new_movie_confirm, "fragment_new_movie_confirm", SaveShareBinding::new);
    add(R.layout.fragment_shop_filter_detail, "fragment_shop_filter_detail", FilterItemBinding::new);
    add(R.layout.fragment_shop_sticker_detail, "fragment_shop_sticker_detail", FragmentShopStickerDetailBindingImpl::new);
    add(R.layout.fragment_sticker, "fragment_sticker", FragmentStickerBindingImpl::new);
    add(R.layout.fragment_sticker_manager, "fragment_sticker_manager", FragmentStickerManagerBindingImpl::new);
    add(R.layout.fragment_sticker_pager, "fragment_sticker_pager", StickerPanelBinding::new);
    add(R.layout.fragment_studio_acne, "fragment_studio_acne", AutoManualBinding::new);
    add(R.layout.fragment_studio_auto, "fragment_studio_auto", FragmentStudioAutoBindingImpl::new);
    add(R.layout.fragment_studio_auto_manual, "fragment_studio_auto_manual", AutoManualBinding2::new);
    add(R.layout.fragment_studio_body_shape, "fragment_studio_body_shape", FragmentStudioBodyShapeBindingImpl::new);
    add(R.layout.fragment_studio_crop_rotate, "fragment_studio_crop_rotate", FragmentStudioCropRotateBindingImpl::new);
    add(R.layout.fragment_studio_defocus, "fragment_studio_defocus", FragmentStudioDefocusBindingImpl::new);
    add(R.layout.fragment_studio_dispersion, "fragment_studio_dispersion", FragmentStudioDispersionBindingImpl::new);
    add(R.layout.fragment_studio_frame, "fragment_studio_frame", PuzzleBinding::new);
    add(R.layout.fragment_studio_makeup, "fragment_studio_makeup", MakeupPanelBinding::new);
    add(R.layout.fragment_studio_makeup_child, "fragment_studio_makeup_child", FragmentStudioMakeupChildBindingImpl::new);
    add(R.layout.fragment_studio_manual, "fragment_studio_manual", FragmentStudioManualBindingImpl::new);
    add(R.layout.fragment_studio_relight, "fragment_studio_relight", FragmentStudioRelightBindingImpl::new);
    add(R.layout.fragment_studio_remold, "fragment_studio_remold", ContrastPanelBinding::new);
    add(R.layout.fragment_studio_skin_color, "fragment_studio_skin_color", ContrastBinding::new);
    add(R.layout.fragment_sub_tab_edit, "fragment_sub_tab_edit", FragmentSubTabEditBindingImpl::new);
    add(R.layout.fragment_suspend_beauty_acne, "fragment_suspend_beauty_acne", FragmentSuspendBeautyAcneBindingImpl::new);
    add(R.layout.free_use_times, "free_use_times", SingleTextBindingImpl::new);
    add(R.layout.help_selfie_give_others, "help_selfie_give_others", HelpSelfieGiveOthersBindingImpl::new);
    add(R.layout.help_selfie_guide, "help_selfie_guide", HelpSelfieGuideBinding2Impl::new);
    add(R.layout.home_filter_2_module, "home_filter_2_module", HomeFilter2ModuleBindingImpl::new);
    add(R.layout.ipar_fragment, "ipar_fragment", IparFragmentBindingImpl::new);
    add(R.layout.item_abtest_group, "item_abtest_group", AbtestGroupBindingImpl::new);
    add(R.layout.item_album_photo, "item_album_photo", AlbumPhotoItemBindingImpl::new);
    add(R.layout.item_ar_child, "item_ar_child", ArMaterialItemBinding::new);
    add(R.layout.item_ar_function, "item_ar_function", ItemArFunctionBindingImpl::new);
    add(R.layout.item_ar_giphy_material, "item_ar_giphy_material", ItemArGiphyMaterialBindingImpl::new);
    add(R.layout.item_ar_group, "item_ar_group", ItemArGroupBindingImpl::new);
    add(R.layout.item_ar_hot_word, "item_ar_hot_word", WordItemBinding::new);
    add(R.layout.item_ar_icon, "item_ar_icon", ItemArIconBindingImpl::new);
    add(R.layout.item_ar_search, "item_ar_search", IconFrontBinding::new);
    add(R.layout.item_ar_search_giphy_title, "item_ar_search_giphy_title", ItemArSearchGiphyTitleBindingImpl::new);
    add(R.layout.item_ar_top_bar, "item_ar_top_bar", ItemArTopBarBindingImpl::new);
    add(R.layout.item_big_photo, "item_big_photo", ItemBigPhotoBindingImpl::new);
    add(R.layout.item_camera_beauty_rv, "item_camera_beauty_rv", CameraBeautyItemBindingImpl::new);
    add(R.layout.item_camera_effect, "item_camera_effect", ItemCameraEffectBindingImpl::new);
    add(R.layout.item_collection_filter_page, "item_collection_filter_page", CollectionFilterPageBindingImpl::new);
    add(R.layout.item_defocus, "item_defocus", ItemDefocusBindingImpl::new);
    add(R.layout.item_doodle_category_layout, "item_doodle_category_layout", FrameTextBinding::new);
    add(R.layout.item_doodle_color, "item_doodle_color", ItemDoodleColorBindingImpl::new);
    add(R.layout.item_doodle_layout, "item_doodle_layout", ItemDoodleLayoutBindingImpl::new);
    add(R.layout.item_doodle_manager, "item_doodle_manager", ItemDoodleManagerBindingImpl::new);
    add(R.layout.item_doodle_manager_title, "item_doodle_manager_title", TextItemBinding::new);
    add(R.layout.item_doodle_shop_tag, "item_doodle_shop_tag", ShopItemBinding::new);
    add(R.layout.item_easy_function, "item_easy_function", ItemEasyFunctionBindingImpl::new);
    add(R.layout.item_edit_function, "item_edit_function", ItemEditFunctionBindingImpl::new);
    add(R.layout.item_ee_crop, "item_ee_crop", ItemEeCropBindingImpl::new);
    add(R.layout.item_ee_filter, "item_ee_filter", EeFilterItemBindingImpl::new);
    add(R.layout.item_filter_bug_fix, "item_filter_bug_fix", FilterBugFixItemBindingImpl::new);
    add(R.layout.item_filter_manager, "item_filter_manager", ItemFilterManagerBindingImpl::new);
    add(R.layout.item_filter_manager_title, "item_filter_manager_title", FilterManagerTitleItemBindingImpl::new);
    add(R.layout.item_filter_page, "item_filter_page", FilterPageBinding::new);
    add(R.layout.item_filter_shop_tag, "item_filter_shop_tag", ItemFilterShopTagBindingImpl::new);
    add(R.layout.item_frame_color, "item_frame_color", ItemFrameColorBindingImpl::new);
    add(R.layout.item_frame_template, "item_frame_template", ItemFrameTemplateBindingImpl::new);
    add(R.layout.item_home_ad_banner_module, "item_home_ad_banner_module", AdItemBinding::new);
    add(R.layout.item_home_app_wall_moudle, "item_home_app_wall_moudle", AutoFitTextBinding::new);
    add(R.layout.item_home_ar2_module, "item_home_ar2_module", PageIndicatorBindingImpl::new);
    add(R.layout.item_home_ar_material, "item_home_ar_material", ItemHomeArMaterialBindingImpl::new);
    add(R.layout.item_home_ar_material2, "item_home_ar_material2", ItemHomeArMaterial2BindingImpl::new);
    add(R.layout.item_home_article, "item_home_article", HomeArticleItemBindingImpl::new);
    add(R.layout.item_home_article_module, "item_home_article_module", HomeArticleModuleItemBindingImpl::new);
    add(R.layout.item_home_banner_module, "item_home_banner_module", HomeBannerModuleBindingImpl::new);
    add(R.layout.item_home_filter2_module, "item_home_filter2_module", ItemHomeFilter2ModuleBindingImpl::new);
    add(R.layout.item_home_filter_material, "item_home_filter_material", HomeFilterItemBindingImpl::new);
    add(R.layout.item_home_filter_material2, "item_home_filter_material2", TryNowBinding::new);
    add(R.layout.item_home_material_module, "item_home_material_module", RollingListBindingBaseImpl::new);
    add(R.layout.item_home_pager_module, "item_home_pager_module", IndicatorRecyclerBindingImpl::new);
    add(R.layout.item_home_small_banner, "item_home_small_banner", HomeSmallBannerBindingImpl::new);
    add(R.layout.item_home_subscribe_moudle, "item_home_subscribe_moudle", RelativeRootBinding::new);
    add(R.layout.item_look, "item_look", StickerItemBindingImpl::new);
    add(R.layout.item_look_guide, "item_look_guide", ItemLookGuideBindingImpl::new);
    add(R.layout.item_makeup_entity, "item_makeup_entity", ItemMakeupEntityBindingImpl::new);
    add(R.layout.item_makeup_group, "item_makeup_group", BaseIconTipItemBindingImpl::new);
    add(R.layout.item_makeup_item, "item_makeup_item", MakeupItemBindingImpl::new);
    add(R.layout.item_makeup_style, "item_makeup_style", ItemMakeupStyleBindingImpl::new);
    add(R.layout.item_montage_adjust_page, "item_montage_adjust_page", ItemMontageAdjustPageBindingImpl::new);
    add(R.layout.item_movie_flare, "item_movie_flare", IconTextBinding::new);
    add(R.layout.item_my_page_album, "item_my_page_album", AlbumItemBindingImpl::new);
    add(R.layout.item_new_makeup_group, "item_new_makeup_group", ItemNewMakeupGroupBindingImpl::new);
    add(R.layout.item_new_makeup_item, "item_new_makeup_item", PresetItemBindingImpl::new);
    add(R.layout.item_new_makeup_none, "item_new_makeup_none", NewMakeupNoneBindingImpl::new);
    add(R.layout.item_new_makeup_title, "item_new_makeup_title", FrameTextBinding2::new);
    add(R.layout.item_pager_banner, "item_pager_banner", ImageItemBindingImpl::new);
    add(R.layout.item_photo_count, "item_photo_count", ItemPhotoCountBindingImpl::new);
    add(R.layout.item_photo_date, "item_photo_date", ItemPhotoDateBindingImpl::new);
    add(R.layout.item_preview_photo, "item_preview_photo", BaseSelectableItemBindingImpl::new);
    add(R.layout.item_reset_look, "item_reset_look", ItemResetLookBindingImpl::new);
    add(R.layout.item_shop_detail, "item_shop_detail", ItemShopDetailBindingImpl::new);
    add(R.layout.item_shop_detail_header, "item_shop_detail_header", ItemShopDetailHeaderBindingImpl::new);
    add(R.layout.item_shop_doodle, "item_shop_doodle", DownloadItemBinding::new);
    add(R.layout.item_shop_filter_group, "item_shop_filter_group", ItemShopFilterGroupBindingImpl::new);
    add(R.layout.item_shop_sticker_detail, "item_shop_sticker_detail", ItemShopStickerDetailBindingImpl::new);
    add(R.layout.item_shop_sticker_group, "item_shop_sticker_group", GroupItemBindingImpl::new);
    add(R.layout.item_skin_color, "item_skin_color", SkinColorBindingImpl::new);
    add(R.layout.item_sticker_layout, "item_sticker_layout", RotateLoadingBinding::new);
    add(R.layout.item_sticker_manager, "item_sticker_manager", GroupItemBindingImpl2::new);
    add(R.layout.item_sticker_shop_detail_header, "item_sticker_shop_detail_header", ItemStickerShopDetailHeaderBindingImpl::new);
    add(R.layout.item_sticker_shop_tag, "item_sticker_shop_tag", ItemStickerShopTagBindingImpl::new);
    add(R.layout.item_studio_crop_select, "item_studio_crop_select", ItemIconTextBindingImpl::new);
    add(R.layout.item_studio_makeup_child, "item_studio_makeup_child", FilterItemBindingImpl::new);
    add(R.layout.item_studio_remold_tab, "item_studio_remold_tab", ItemStudioRemoldTabBindingImpl::new);
    add(R.layout.item_studio_sub_effect, "item_studio_sub_effect", ItemStudioSubEffectBindingImpl::new);
    add(R.layout.item_studio_sub_function, "item_studio_sub_function", TipsBinding::new);
    add(R.layout.item_sub_tab, "item_sub_tab", ItemSubTabBindingImpl::new);
    add(R.layout.layout_ar_montage_create, "layout_ar_montage_create", CreateMontageBindingBaseImpl::new);
    add(R.layout.layout_ar_seek_new, "layout_ar_seek_new", SeekBarItemBindingImpl::new);
    add(R.layout.layout_base_shop_page, "layout_base_shop_page", BaseShopPageBindingImpl::new);
    add(R.layout.layout_batch_edit_switch_tab, "layout_batch_edit_switch_tab", TabBarBinding::new);
    add(R.layout.layout_camera_time_text, "layout_camera_time_text", IconTextItemBindingImpl::new);
    add(R.layout.layout_color_pick, "layout_color_pick", LayoutColorPickBindingImpl::new);
    add(R.layout.layout_floating_tips, "layout_floating_tips", LayoutFloatingTipsBindingImpl::new);
    add(R.layout.layout_manager_prompt, "layout_manager_prompt", LayoutManagerPromptBindingImpl::new);
    add(R.layout.layout_mini_grid, "layout_mini_grid", DownloadItemBindingImpl::new);
    add(R.layout.layout_mini_linear, "layout_mini_linear", MaterialItemBindingImpl::new);
    add(R.layout.layout_pro, "layout_pro", LayoutProBindingImpl::new);
    add(R.layout.layout_selfie_confirm, "layout_selfie_confirm", GaldaRixSaveBinding::new);
    add(R.layout.marquee_item, "marquee_item", MarqueeItemBinding::new);
    add(R.layout.mini_app_activity, "mini_app_activity", CameraMainBinding::new);
    add(R.layout.movie_blur_list_fragment, "movie_blur_list_fragment", BlurFilterPanelBinding::new);
    add(R.layout.movie_iap_dialog, "movie_iap_dialog", MovieResultDialogBindingBaseImpl::new);
    add(R.layout.nearby_item, "nearby_item", DivideLineBindingImpl::new);
    add(R.layout.premium_layout, "premium_layout", PremiumLayoutBindingImpl::new);
    add(R.layout.puzzle_activity, "puzzle_activity", PuzzleModeBinding::new);
    add(R.layout.share_new_fragment, "share_new_fragment", ShareResultBindingImpl::new);
    add(R.layout.sticker_guider_layout, "sticker_guider_layout", StickerGuiderLayoutBindingImpl::new);
    add(R.layout.test_info, "test_info", TestInfoBinding::new);
    add(R.layout.text_page_layout, "text_page_layout", AutoFitTextBinding2::new);
    add(R.layout.view_process_share_link, "view_process_share_link", ShareLoadingBindingImpl::new);
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.message, "message");
    BR_NAMES.put(BR.data, "data");
    BR_NAMES.put(BR.confirmed, "confirmed");
    BR_NAMES.put(BR.fragment, "fragment");
    BR_NAMES.put(BR.bean, "bean");
    BR_NAMES.put(BR.policyAccepted, "policyAccepted");
    BR_NAMES.put(BR.agreementAccepted, "agreementAccepted");
    BR_NAMES.put(BR.marketingAccepted, "marketingAccepted");
    BR_NAMES.put(BR.showGuide, "showGuide");
    BR_NAMES.put(BR.title, "title");
    BR_NAMES.put(BR.buttonText, "buttonText");
    BR_NAMES.put(BR.shopItem, "shopItem");
    BR_NAMES.put(BR.confirm, "confirm");
    BR_NAMES.put(BR.detail, "detail");
    BR_NAMES.put(BR.enabled, "enabled");
    BR_NAMES.put(BR.filter, "filter");
    BR_NAMES.put(BR.filterGroup, "filterGroup");
    BR_NAMES.put(BR.filterTag, "filterTag");
    BR_NAMES.put(BR.item, "item");
    BR_NAMES.put(BR.model, "model");
    BR_NAMES.put(BR.activity, "activity");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    BindingFactory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + LAYOUT_NAMES.get(layoutId) + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES.get(layoutId) + " is invalid. Received: " + tag);
    }
    return factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout of the app has a <merge> root, so no binding spans several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = TAG_TO_LAYOUT.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
