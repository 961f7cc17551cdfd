/*
 * Turns a layout resource id into the generated binding object for a view that was already
 * inflated from that layout. A switch on the id picks the matching BindingImpl class and builds it
 * from the component and the root view. Any id without a case falls through to null. BaseAc's
 * DataBindingUtil.setContentView call reaches this mapper through the data binding library, which
 * casts the result to the activity's binding type. So the layout an activity returns from its
 * abstract onCreate() needs a case here.
 */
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

/**
 * Holds no fields, so one instance can serve every layout and calls never depend on one another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each call builds a new binding object and caches nothing, so asking twice for the same view
     * gives two separate instances.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case order has no effect; only the id decides. For example, VideoFilterActivity returns
        // R.layout.activity_video_filter from onCreate(), and that id lands on the
        // ActivityVideoFilterBindingImpl case.
        switch (layoutId) {
            // item_top_style is the title bar the editing screens reach as itemTopStyle (tvTitle,
            // ivBack, ivConfirm), and it gets a binding of its own here too.
            case R.layout.item_top_style:
                return new ItemTopStyleBindingImpl(component, view);
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(component, view);
            case R.layout.activity_video_clips:
                return new ActivityVideoClipsBindingImpl(component, view);
            case R.layout.activity_video_font:
                return new ActivityVideoFontBindingImpl(component, view);
            case R.layout.activity_video_merge:
                return new ActivityVideoMergeBindingImpl(component, view);
            case R.layout.activity_video_upend:
                return new ActivityVideoUpendBindingImpl(component, view);
            case R.layout.activity_video_filter:
                return new ActivityVideoFilterBindingImpl(component, view);
            case R.layout.activity_video_sticker:
                return new ActivityVideoStickerBindingImpl(component, view);
            case R.layout.activity_video_speed:
                return new ActivityVideoSpeedBindingImpl(component, view);
            case R.layout.activity_video_detail:
                return new ActivityVideoDetailBindingImpl(component, view);
            case R.layout.activity_shoot_video:
                return new ActivityShootVideoBindingImpl(component, view);
            case R.layout.fragment_video_edit:
                return new FragmentVideoEditBindingImpl(component, view);
            case R.layout.item_video_font:
                return new ItemVideoFontBindingImpl(component, view);
            case R.layout.item_video_sticker:
                return new ItemVideoStickerBindingImpl(component, view);
            case R.layout.item_video_speed:
                return new ItemVideoSpeedBindingImpl(component, view);
            case R.layout.item_transition:
                return new ItemTransitionBindingImpl(component, view);
            case R.layout.activity_choose_album:
                return new ActivityChooseAlbumBindingImpl(component, view);
            case R.layout.activity_cut_image_detail:
                return new ActivityCutImageDetailBindingImpl(component, view);
            case R.layout.activity_funny_cut_image:
                return new ActivityFunnyCutImageBindingImpl(component, view);
            case R.layout.activity_music_album:
                return new ActivityMusicAlbumBindingImpl(component, view);
            case R.layout.activity_my_cut_image:
                return new ActivityMyCutImageBindingImpl(component, view);
            case R.layout.activity_my_product:
                return new ActivityMyProductBindingImpl(component, view);
            case R.layout.activity_my_video:
                return new ActivityMyVideoBindingImpl(component, view);
            case R.layout.fragment_cut_pic:
                return new FragmentCutPicBindingImpl(component, view);
            case R.layout.item_bg_style:
                return new ItemBgStyleBindingImpl(component, view);
            case R.layout.item_choose_child_style:
                return new ItemChooseChildStyleBindingImpl(component, view);
            case R.layout.item_music:
                return new ItemMusicBindingImpl(component, view);
            case R.layout.item_filter:
                return new ItemFilterBindingImpl(component, view);
            case R.layout.item_product_style:
                return new ItemProductStyleBindingImpl(component, view);
            // An unlisted id, 0 included, returns null instead of throwing, so a caller has to
            // check the result before it casts or uses it.
            default:
                return null;
        }
    }
}
