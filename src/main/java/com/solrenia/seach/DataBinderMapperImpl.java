/*
 * Turns an inflated root view into its typed binding for the eighteen bound layouts of this
 * module, and maps root tags and variable ids back the other way. getDataBinder first turns a
 * layout id into a private slot through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root's tag
 * against that layout's expected tag before it builds the Impl. getLayoutId runs in the reverse
 * direction, from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString names BR
 * ids through InnerBrLookup. The static block, the switch and both lookup tables must all list the
 * same layouts for these directions to agree.
 */
package com.solrenia.seach;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.databinding.ActivityDeleteDfResultBindingImpl;
import com.solrenia.seach.databinding.ActivityDeleteFinishBindingImpl;
import com.solrenia.seach.databinding.ActivityDocDetailBindingImpl;
import com.solrenia.seach.databinding.ActivityFreeThreeDayBindingImpl;
import com.solrenia.seach.databinding.ActivityMainBindingImpl;
import com.solrenia.seach.databinding.ActivityMediaRestoreBindingImpl;
import com.solrenia.seach.databinding.ActivityPersonalBindingImpl;
import com.solrenia.seach.databinding.ActivityPurchaseBindingImpl;
import com.solrenia.seach.databinding.ActivityPurchase2BindingImpl;
import com.solrenia.seach.databinding.ActivityPurchase3BindingImpl;
import com.solrenia.seach.databinding.ActivityRecoveringBindingImpl;
import com.solrenia.seach.databinding.ActivityRestoreBindingImpl;
import com.solrenia.seach.databinding.ActivityScanBindingImpl;
import com.solrenia.seach.databinding.ActivitySettingBindingImpl;
import com.solrenia.seach.databinding.ActivityViewerBindingImpl;
import com.solrenia.seach.databinding.DialogMediaPreviewBindingImpl;
import com.solrenia.seach.databinding.FragmentAlbumBindingImpl;
import com.solrenia.seach.databinding.NotifyPushActLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper: for each bound layout, the Impl that binds an inflated root of it.
 * A root must carry the tag "layout/<name>_0" that its layout file gives it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private slot numbers, used only by the switch in getDataBinder. They start at 1 because
   * SparseIntArray.get returns 0 for a key it lacks, so a slot of 0 can only mean an unlisted
   * layout.
   */
  private static final int LAYOUT_ACTIVITY_DELETE_DF_RESULT = 1;

  private static final int LAYOUT_ACTIVITY_DELETE_FINISH = 2;

  private static final int LAYOUT_ACTIVITY_DOC_DETAIL = 3;

  private static final int LAYOUT_ACTIVITY_FREE_THREE_DAY = 4;

  private static final int LAYOUT_ACTIVITY_MAIN = 5;

  private static final int LAYOUT_ACTIVITY_MEDIA_RESTORE = 6;

  private static final int LAYOUT_ACTIVITY_PERSONAL = 7;

  private static final int LAYOUT_ACTIVITY_PURCHASE = 8;

  private static final int LAYOUT_ACTIVITY_PURCHASE2 = 9;

  private static final int LAYOUT_ACTIVITY_PURCHASE3 = 10;

  private static final int LAYOUT_ACTIVITY_RECOVERING = 11;

  private static final int LAYOUT_ACTIVITY_RESTORE = 12;

  private static final int LAYOUT_ACTIVITY_SCAN = 13;

  private static final int LAYOUT_ACTIVITY_SETTING = 14;

  private static final int LAYOUT_ACTIVITY_VIEWER = 15;

  private static final int LAYOUT_DIALOG_MEDIA_PREVIEW = 16;

  private static final int LAYOUT_FRAGMENT_ALBUM = 17;

  private static final int LAYOUT_NOTIFY_PUSH_ACT_LAYOUT = 18;

  /**
   * Maps a layout id to its slot. The capacity of 18 is one entry per constant above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each layout put here also needs a case in the switch and a tag in InnerLayoutIdLookup. A
    // slot with no case falls out of the switch, and getDataBinder then returns null just as it
    // does for an unknown layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_delete_df_result, LAYOUT_ACTIVITY_DELETE_DF_RESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_delete_finish, LAYOUT_ACTIVITY_DELETE_FINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_doc_detail, LAYOUT_ACTIVITY_DOC_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_free_three_day, LAYOUT_ACTIVITY_FREE_THREE_DAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_media_restore, LAYOUT_ACTIVITY_MEDIA_RESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_personal, LAYOUT_ACTIVITY_PERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_purchase, LAYOUT_ACTIVITY_PURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_purchase2, LAYOUT_ACTIVITY_PURCHASE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_purchase3, LAYOUT_ACTIVITY_PURCHASE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_recovering, LAYOUT_ACTIVITY_RECOVERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_restore, LAYOUT_ACTIVITY_RESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_scan, LAYOUT_ACTIVITY_SCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_setting, LAYOUT_ACTIVITY_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.activity_viewer, LAYOUT_ACTIVITY_VIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.dialog_media_preview, LAYOUT_DIALOG_MEDIA_PREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.fragment_album, LAYOUT_FRAGMENT_ALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrenia.seach.R.layout.notify_push_act_layout, LAYOUT_NOTIFY_PUSH_ACT_LAYOUT);
  }

  /**
   * Builds the binding for one root view. A layout id this mapper does not list returns null. A
   * listed id whose root has no tag throws RuntimeException, and a listed id with the wrong tag
   * throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id of activity_main gives slot 5, and any id not put in the static block
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root can lack a tag here after an earlier bind. ActivityFreeThreeDayBindingImpl, for
      // one, sets its root's tag to null once it is built, so binding that same root a second time
      // through this path throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its own layout's exact tag. A view passed with the wrong layout
        // id therefore fails here instead of being cast by the wrong Impl. A tag that is not a
        // String never equals the literal, so it fails the same way.
        case  LAYOUT_ACTIVITY_DELETE_DF_RESULT: {
          if ("layout/activity_delete_df_result_0".equals(tag)) {
            return new ActivityDeleteDfResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_df_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DELETE_FINISH: {
          if ("layout/activity_delete_finish_0".equals(tag)) {
            return new ActivityDeleteFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DOC_DETAIL: {
          if ("layout/activity_doc_detail_0".equals(tag)) {
            return new ActivityDocDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FREE_THREE_DAY: {
          if ("layout/activity_free_three_day_0".equals(tag)) {
            return new ActivityFreeThreeDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_three_day is invalid. Received: " + tag);
        }
        // Traced: layoutId activity_main gives slot 5, and the tag "layout/activity_main_0"
        // returns a new ActivityMainBindingImpl. The tag "layout/activity_scan_0" throws instead,
        // because the switch never retries other slots.
        case  LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MEDIA_RESTORE: {
          if ("layout/activity_media_restore_0".equals(tag)) {
            return new ActivityMediaRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PURCHASE: {
          if ("layout/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PURCHASE2: {
          if ("layout/activity_purchase2_0".equals(tag)) {
            return new ActivityPurchase2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PURCHASE3: {
          if ("layout/activity_purchase3_0".equals(tag)) {
            return new ActivityPurchase3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_RECOVERING: {
          if ("layout/activity_recovering_0".equals(tag)) {
            return new ActivityRecoveringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovering is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_RESTORE: {
          if ("layout/activity_restore_0".equals(tag)) {
            return new ActivityRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_VIEWER: {
          if ("layout/activity_viewer_0".equals(tag)) {
            return new ActivityViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_MEDIA_PREVIEW: {
          if ("layout/dialog_media_preview_0".equals(tag)) {
            return new DialogMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default, so a slot outside 1 to 18 drops
        // through to return null.
        case  LAYOUT_NOTIFY_PUSH_ACT_LAYOUT: {
          if ("layout/notify_push_act_layout_0".equals(tag)) {
            return new NotifyPushActLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notify_push_act_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, including ids of layouts
    // in other modules.
    return null;
  }

  /**
   * Returns null for every input, so no layout can be bound from an array of roots through this
   * mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is a merge layout, so none binds several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: a root tag gives its layout id, and a null or
   * unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested holder class is initialised, and its map filled, on the first call that reads
    // sKeys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as null and is turned into 0, which avoids a NullPointerException
    // from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * With the BR ids shown, 0 gives "_all" and 1 gives "onClickListener". Any other id gives null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns new mapper instances on each call: the data-binding base adapters mapper and a second
   * module's mapper. This mapper lists none of their layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tellalor.ad.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the BR name table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // This table must mirror BR, pairing each id there with its field's name; an id added to BR
      // but not here names as null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.onClickListener, "onClickListener");
    }
  }

  /**
   * A holder for the tag-to-layout-id map, built on the first getLayoutId call. HashMap rounds the
   * capacity of 18 up to 32 buckets with a resize threshold of 24, so the 18 entries fit without a
   * resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is the same string that getDataBinder compares for that layout. If a tag changes
      // in one place but not the other, getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_delete_df_result_0", com.solrenia.seach.R.layout.activity_delete_df_result);
      sKeys.put("layout/activity_delete_finish_0", com.solrenia.seach.R.layout.activity_delete_finish);
      sKeys.put("layout/activity_doc_detail_0", com.solrenia.seach.R.layout.activity_doc_detail);
      sKeys.put("layout/activity_free_three_day_0", com.solrenia.seach.R.layout.activity_free_three_day);
      sKeys.put("layout/activity_main_0", com.solrenia.seach.R.layout.activity_main);
      sKeys.put("layout/activity_media_restore_0", com.solrenia.seach.R.layout.activity_media_restore);
      sKeys.put("layout/activity_personal_0", com.solrenia.seach.R.layout.activity_personal);
      sKeys.put("layout/activity_purchase_0", com.solrenia.seach.R.layout.activity_purchase);
      sKeys.put("layout/activity_purchase2_0", com.solrenia.seach.R.layout.activity_purchase2);
      sKeys.put("layout/activity_purchase3_0", com.solrenia.seach.R.layout.activity_purchase3);
      sKeys.put("layout/activity_recovering_0", com.solrenia.seach.R.layout.activity_recovering);
      sKeys.put("layout/activity_restore_0", com.solrenia.seach.R.layout.activity_restore);
      sKeys.put("layout/activity_scan_0", com.solrenia.seach.R.layout.activity_scan);
      sKeys.put("layout/activity_setting_0", com.solrenia.seach.R.layout.activity_setting);
      sKeys.put("layout/activity_viewer_0", com.solrenia.seach.R.layout.activity_viewer);
      sKeys.put("layout/dialog_media_preview_0", com.solrenia.seach.R.layout.dialog_media_preview);
      sKeys.put("layout/fragment_album_0", com.solrenia.seach.R.layout.fragment_album);
      sKeys.put("layout/notify_push_act_layout_0", com.solrenia.seach.R.layout.notify_push_act_layout);
    }
  }
}
