package androidx.databinding;

import android.view.View;

import cszy.dsxyy.lkizds.R;

import flc.ast.databinding.ActivityChooseAlbumBindingImpl;
import flc.ast.databinding.ActivityCutImageDetailBindingImpl;
import flc.ast.databinding.ActivityFunnyCutImageBindingImpl;
import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityMusicAlbumBindingImpl;
import flc.ast.databinding.ActivityMyCutImageBindingImpl;
import flc.ast.databinding.ActivityMyProductBindingImpl;
import flc.ast.databinding.ActivityMyVideoBindingImpl;
import flc.ast.databinding.ActivityShootVideoBindingImpl;
import flc.ast.databinding.ActivityVideoClipsBindingImpl;
import flc.ast.databinding.ActivityVideoDetailBindingImpl;
import flc.ast.databinding.ActivityVideoFilterBindingImpl;
import flc.ast.databinding.ActivityVideoFontBindingImpl;
import flc.ast.databinding.ActivityVideoMergeBindingImpl;
import flc.ast.databinding.ActivityVideoSpeedBindingImpl;
import flc.ast.databinding.ActivityVideoStickerBindingImpl;
import flc.ast.databinding.ActivityVideoUpendBindingImpl;
import flc.ast.databinding.FragmentCutPicBindingImpl;
import flc.ast.databinding.FragmentVideoEditBindingImpl;
import flc.ast.databinding.ItemBgStyleBindingImpl;
import flc.ast.databinding.ItemChooseChildStyleBindingImpl;
import flc.ast.databinding.ItemFilterBindingImpl;
import flc.ast.databinding.ItemMusicBindingImpl;
import flc.ast.databinding.ItemProductStyleBindingImpl;
import flc.ast.databinding.ItemTopStyleBindingImpl;
import flc.ast.databinding.ItemTransitionBindingImpl;
import flc.ast.databinding.ItemVideoFontBindingImpl;
import flc.ast.databinding.ItemVideoSpeedBindingImpl;
import flc.ast.databinding.ItemVideoStickerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.item_top_style:
                return new ItemTopStyleBindingImpl(c, view);
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(c, view);
            case R.layout.activity_video_clips:
                return new ActivityVideoClipsBindingImpl(c, view);
            case R.layout.activity_video_font:
                return new ActivityVideoFontBindingImpl(c, view);
            case R.layout.activity_video_merge:
                return new ActivityVideoMergeBindingImpl(c, view);
            case R.layout.activity_video_upend:
                return new ActivityVideoUpendBindingImpl(c, view);
            case R.layout.activity_video_filter:
                return new ActivityVideoFilterBindingImpl(c, view);
            case R.layout.activity_video_sticker:
                return new ActivityVideoStickerBindingImpl(c, view);
            case R.layout.activity_video_speed:
                return new ActivityVideoSpeedBindingImpl(c, view);
            case R.layout.activity_video_detail:
                return new ActivityVideoDetailBindingImpl(c, view);
            case R.layout.activity_shoot_video:
                return new ActivityShootVideoBindingImpl(c, view);
            case R.layout.fragment_video_edit:
                return new FragmentVideoEditBindingImpl(c, view);
            case R.layout.item_video_font:
                return new ItemVideoFontBindingImpl(c, view);
            case R.layout.item_video_sticker:
                return new ItemVideoStickerBindingImpl(c, view);
            case R.layout.item_video_speed:
                return new ItemVideoSpeedBindingImpl(c, view);
            case R.layout.item_transition:
                return new ItemTransitionBindingImpl(c, view);
            case R.layout.activity_choose_album:
                return new ActivityChooseAlbumBindingImpl(c, view);
            case R.layout.activity_cut_image_detail:
                return new ActivityCutImageDetailBindingImpl(c, view);
            case R.layout.activity_funny_cut_image:
                return new ActivityFunnyCutImageBindingImpl(c, view);
            case R.layout.activity_music_album:
                return new ActivityMusicAlbumBindingImpl(c, view);
            case R.layout.activity_my_cut_image:
                return new ActivityMyCutImageBindingImpl(c, view);
            case R.layout.activity_my_product:
                return new ActivityMyProductBindingImpl(c, view);
            case R.layout.activity_my_video:
                return new ActivityMyVideoBindingImpl(c, view);
            case R.layout.fragment_cut_pic:
                return new FragmentCutPicBindingImpl(c, view);
            case R.layout.item_bg_style:
                return new ItemBgStyleBindingImpl(c, view);
            case R.layout.item_choose_child_style:
                return new ItemChooseChildStyleBindingImpl(c, view);
            case R.layout.item_music:
                return new ItemMusicBindingImpl(c, view);
            case R.layout.item_filter:
                return new ItemFilterBindingImpl(c, view);
            case R.layout.item_product_style:
                return new ItemProductStyleBindingImpl(c, view);
            default:
                return null;
        }
    }
}
