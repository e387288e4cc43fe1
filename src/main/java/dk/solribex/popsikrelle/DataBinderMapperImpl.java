/*
 * Finds the binding class for an inflated layout. getDataBinder first turns the R.layout value
 * into a local number from 1 to 18 through INTERNAL_LAYOUT_ID_LOOKUP. It then compares the root
 * view's tag string to pick the class, and chooses a separate class when the tag names the
 * layout-sw600dp variant. getLayoutId goes the other way, from a tag string to a layout value, and
 * convertBrIdToString turns a BR number back into its name. Both reverse tables sit in nested
 * classes that load on first use, and collectDependencies returns five mappers from other
 * packages.
 */
package dk.solribex.popsikrelle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.solribex.popsikrelle.databinding.ActivityBalloonBindingImpl;
import dk.solribex.popsikrelle.databinding.ActivityMainBindingImpl;
import dk.solribex.popsikrelle.databinding.ActivitySplashBindingImpl;
import dk.solribex.popsikrelle.databinding.EpoxyModelFindingGameBindingImpl;
import dk.solribex.popsikrelle.databinding.EpoxyModelFindingGameOptionBindingImpl;
import dk.solribex.popsikrelle.databinding.EpoxyModelPlaylistBindingImpl;
import dk.solribex.popsikrelle.databinding.EpoxyModelPuzzleGameBindingImpl;
import dk.solribex.popsikrelle.databinding.EpoxyModelSearchItemBindingImpl;
import dk.solribex.popsikrelle.databinding.EpoxyModelVideoBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentFindingGameBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentFindingGameBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentFindingGameOverviewBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentFindingGameOverviewBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentHomeBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentHomeBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentOfflineSearchBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentOfflineSearchBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentPlaylistBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentPlaylistBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentPuzzleGameOverviewBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentPuzzleGameOverviewBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentSearchBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentSearchBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentSubscriptionBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentSubscriptionBindingSw600dpImpl;
import dk.solribex.popsikrelle.databinding.FragmentVideoPlayerBindingImpl;
import dk.solribex.popsikrelle.databinding.FragmentVideoPlayerBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as an unknown layout. Each number has its own case label in the switch
   * of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYBALLOON = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_EPOXYMODELFINDINGGAME = 4;

  private static final int LAYOUT_EPOXYMODELFINDINGGAMEOPTION = 5;

  private static final int LAYOUT_EPOXYMODELPLAYLIST = 6;

  private static final int LAYOUT_EPOXYMODELPUZZLEGAME = 7;

  private static final int LAYOUT_EPOXYMODELSEARCHITEM = 8;

  private static final int LAYOUT_EPOXYMODELVIDEO = 9;

  private static final int LAYOUT_FRAGMENTFINDINGGAME = 10;

  private static final int LAYOUT_FRAGMENTFINDINGGAMEOVERVIEW = 11;

  private static final int LAYOUT_FRAGMENTHOME = 12;

  private static final int LAYOUT_FRAGMENTOFFLINESEARCH = 13;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 14;

  private static final int LAYOUT_FRAGMENTPUZZLEGAMEOVERVIEW = 15;

  private static final int LAYOUT_FRAGMENTSEARCH = 16;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 17;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 18;

  /**
   * Maps each R.layout value to its local number. The capacity of 18 equals the number of entries
   * put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balloon, LAYOUT_ACTIVITYBALLOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_model_finding_game, LAYOUT_EPOXYMODELFINDINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_model_finding_game_option, LAYOUT_EPOXYMODELFINDINGGAMEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_model_playlist, LAYOUT_EPOXYMODELPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_model_puzzle_game, LAYOUT_EPOXYMODELPUZZLEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_model_search_item, LAYOUT_EPOXYMODELSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_model_video, LAYOUT_EPOXYMODELVIDEO);
    // Only the layout value is keyed here, not the folder variant. The layout and layout-sw600dp
    // versions of one layout share a local number and are told apart later by the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finding_game, LAYOUT_FRAGMENTFINDINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finding_game_overview, LAYOUT_FRAGMENTFINDINGGAMEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_search, LAYOUT_FRAGMENTOFFLINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_puzzle_game_overview, LAYOUT_FRAGMENTPUZZLEGAMEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in the lookup. For a
   * known layout, a missing tag throws RuntimeException, and a tag that names neither variant
   * throws IllegalArgumentException. So a known layout never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for an unlisted id, which the test below treats as not this mapper's layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layout ids reach the tag check. An unknown id falls straight to the null return,
    // so a view with no tag is not an error in that case.
    if(localizedLayoutId > 0) {
      // The tag must equal a string such as "layout/fragment_home_0". equals is called on the
      // string literal, so a tag of any other type matches no case and ends in
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // Thrown before the switch, so a missing tag fails the same way for all 18 layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks the tags allowed for that layout: one check for a layout with a single
      // variant, two for a layout with an sw600dp variant. The order of the two checks does not
      // change the outcome, because the strings differ.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBALLOON: {
          if ("layout/activity_balloon_0".equals(tag)) {
            return new ActivityBalloonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balloon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMODELFINDINGGAME: {
          if ("layout/epoxy_model_finding_game_0".equals(tag)) {
            return new EpoxyModelFindingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_model_finding_game is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMODELFINDINGGAMEOPTION: {
          if ("layout/epoxy_model_finding_game_option_0".equals(tag)) {
            return new EpoxyModelFindingGameOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_model_finding_game_option is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMODELPLAYLIST: {
          if ("layout/epoxy_model_playlist_0".equals(tag)) {
            return new EpoxyModelPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_model_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMODELPUZZLEGAME: {
          if ("layout/epoxy_model_puzzle_game_0".equals(tag)) {
            return new EpoxyModelPuzzleGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_model_puzzle_game is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMODELSEARCHITEM: {
          if ("layout/epoxy_model_search_item_0".equals(tag)) {
            return new EpoxyModelSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_model_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYMODELVIDEO: {
          if ("layout/epoxy_model_video_0".equals(tag)) {
            return new EpoxyModelVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_model_video is invalid. Received: " + tag);
        }
        // Example: a view whose tag is "layout-sw600dp/fragment_finding_game_0" misses the first
        // check and gets FragmentFindingGameBindingSw600dpImpl from the second.
        case  LAYOUT_FRAGMENTFINDINGGAME: {
          if ("layout/fragment_finding_game_0".equals(tag)) {
            return new FragmentFindingGameBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_finding_game_0".equals(tag)) {
            return new FragmentFindingGameBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finding_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDINGGAMEOVERVIEW: {
          if ("layout-sw600dp/fragment_finding_game_overview_0".equals(tag)) {
            return new FragmentFindingGameOverviewBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_finding_game_overview_0".equals(tag)) {
            return new FragmentFindingGameOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finding_game_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout-sw600dp/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINESEARCH: {
          if ("layout/fragment_offline_search_0".equals(tag)) {
            return new FragmentOfflineSearchBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_offline_search_0".equals(tag)) {
            return new FragmentOfflineSearchBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout-sw600dp/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUZZLEGAMEOVERVIEW: {
          if ("layout-sw600dp/fragment_puzzle_game_overview_0".equals(tag)) {
            return new FragmentPuzzleGameOverviewBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_puzzle_game_overview_0".equals(tag)) {
            return new FragmentPuzzleGameOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_puzzle_game_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout-sw600dp/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout-sw600dp/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, since every value from 1 to 18 has a case that
    // returns or throws.
    return null;
  }

  /**
   * Array form: this mapper builds no binding from several root views. For a known layout it still
   * requires a tag on views[0] and throws when the tag is missing; every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot go out of range. A null or empty array returns
    // null even for a known layout.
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

  /**
   * Maps a tag string to its layout value and returns 0 for null or for a tag not in the table.
   * Both variants give the same value: "layout/fragment_home_0" and
   * "layout-sw600dp/fragment_home_0" each return R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check on tmpVal comes before unboxing; returning a missing entry directly as an int
    // would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR number; for example, 12 gives "isPlaying". SparseArray.get
   * returns null for a number outside 0 to 24, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one fresh instance of each of five other mappers. The
   * capacity of 5 equals the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new dk.solribex.android_glide_ktx.DataBinderMapperImpl());
    result.add(new dk.solribex.android_epoxy_ktx.DataBinderMapperImpl());
    result.add(new dk.solribex.android_ktx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse of BR: the same 25 numbers, 0 to 24, each mapped to its field name. As a
   * nested class, it is initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // _all is kept in the table, so convertBrIdToString(0) returns "_all" rather than null.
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

  /**
   * Holds 27 tags: one for each of the nine layouts with a single variant and two for each of the
   * nine with an sw600dp variant, all keyed to R.layout values. It is initialized on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_balloon_0", R.layout.activity_balloon);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/epoxy_model_finding_game_0", R.layout.epoxy_model_finding_game);
      sKeys.put("layout/epoxy_model_finding_game_option_0", R.layout.epoxy_model_finding_game_option);
      sKeys.put("layout/epoxy_model_playlist_0", R.layout.epoxy_model_playlist);
      sKeys.put("layout/epoxy_model_puzzle_game_0", R.layout.epoxy_model_puzzle_game);
      sKeys.put("layout/epoxy_model_search_item_0", R.layout.epoxy_model_search_item);
      sKeys.put("layout/epoxy_model_video_0", R.layout.epoxy_model_video);
      sKeys.put("layout/fragment_finding_game_0", R.layout.fragment_finding_game);
      // A second key for the same layout value. getLayoutId returns the same value for either
      // variant, while getDataBinder picks a different class for each.
      sKeys.put("layout-sw600dp/fragment_finding_game_0", R.layout.fragment_finding_game);
      sKeys.put("layout-sw600dp/fragment_finding_game_overview_0", R.layout.fragment_finding_game_overview);
      sKeys.put("layout/fragment_finding_game_overview_0", R.layout.fragment_finding_game_overview);
      sKeys.put("layout-sw600dp/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_offline_search_0", R.layout.fragment_offline_search);
      sKeys.put("layout-sw600dp/fragment_offline_search_0", R.layout.fragment_offline_search);
      sKeys.put("layout-sw600dp/fragment_playlist_0", R.layout.fragment_playlist);
      sKeys.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      sKeys.put("layout-sw600dp/fragment_puzzle_game_overview_0", R.layout.fragment_puzzle_game_overview);
      sKeys.put("layout/fragment_puzzle_game_overview_0", R.layout.fragment_puzzle_game_overview);
      sKeys.put("layout-sw600dp/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout-sw600dp/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout-sw600dp/fragment_video_player_0", R.layout.fragment_video_player);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
    }
  }
}
