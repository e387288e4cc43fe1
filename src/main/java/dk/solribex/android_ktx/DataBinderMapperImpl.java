/*
 * Handles data binding's lookups for this module. Both layout tables are empty, so getDataBinder
 * always yields null and getLayoutId always yields 0. Only the BR table has content, naming ids 0
 * to 24. The base adapters mapper is returned as this module's one dependency. The static tables
 * live in nested holder classes, and each is filled when its class is first used.
 */
package dk.solribex.android_ktx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of this library module. It holds no layouts, so it builds no bindings; it names its BR ids and its dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so get yields SparseIntArray's default of 0 whatever the layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Always 0 here, so the tag check never runs and null is returned, meaning this mapper has no
    // binding for the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or zero-length arrays return null before the first view is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 at once. A non-null tag finds nothing in the empty map and also returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A missing key yields null. For example, 9 gives "imageUrl" and -1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and a fresh base adapters mapper are made on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for exactly the 25 dense ids from 0 to 24 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "annualPrice");
      sKeys.put(2, "background");
      sKeys.put(3, "backgroundClick");
      sKeys.put(4, "castPlaying");
      sKeys.put(5, "chooseOption");
      sKeys.put(6, "devicesAvailable");
      sKeys.put(7, "duration");
      sKeys.put(8, "enableCastOverlay");
      sKeys.put(9, "imageUrl");
      sKeys.put(10, "index");
      sKeys.put(11, "isDisabled");
      sKeys.put(12, "isPlaying");
      sKeys.put(13, "isPremium");
      sKeys.put(14, "monthlyPrice");
      sKeys.put(15, "numberOfHours");
      sKeys.put(16, "numberOfMinutes");
      sKeys.put(17, "numberOfVideos");
      sKeys.put(18, "openGame");
      sKeys.put(19, "openPlaylist");
      sKeys.put(20, "progress");
      sKeys.put(21, "question");
      sKeys.put(22, "rotation");
      sKeys.put(23, "timeout");
      sKeys.put(24, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
