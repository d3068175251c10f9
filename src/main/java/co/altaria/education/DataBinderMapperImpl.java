/*
 * Turns Android layout resource ids and root-view tags into generated data binding objects. A
 * static table first maps each R.layout id to an internal code from 1 to 26. getDataBinder
 * switches on that code, checks that the root view's tag names the same layout, and constructs the
 * matching binding class, throwing when the tag is absent or different. getLayoutId does the
 * reverse lookup from a tag string to an R.layout id, and convertBrIdToString turns binding
 * variable ids into names. collectDependencies supplies the base adapters mapper, so a lookup this
 * mapper cannot answer can be passed on to it. All tables are static, filled once when the class
 * or its holder is initialised, and only read afterwards.
 */
package co.altaria.education;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.databinding.ActivityAdaptationLevelBindingImpl;
import co.altaria.education.databinding.ActivityClimateMapBindingImpl;
import co.altaria.education.databinding.ActivityForgotPasswordBindingImpl;
import co.altaria.education.databinding.ActivityGameLeaderBoardBindingImpl;
import co.altaria.education.databinding.ActivityLeaderBoardBindingImpl;
import co.altaria.education.databinding.ActivityLocaleSelectorBindingImpl;
import co.altaria.education.databinding.ActivityLoginBindingImpl;
import co.altaria.education.databinding.ActivityLoginPreferenceBindingImpl;
import co.altaria.education.databinding.ActivityMoreBindingImpl;
import co.altaria.education.databinding.ActivityOnboardingBindingImpl;
import co.altaria.education.databinding.ActivityPhoneNumberLoginBindingImpl;
import co.altaria.education.databinding.ActivityQrcodeScannerBindingImpl;
import co.altaria.education.databinding.ActivityRecoveryCodeBindingImpl;
import co.altaria.education.databinding.ActivityRegisterPreferenceBindingImpl;
import co.altaria.education.databinding.ActivityResetPasswordBindingImpl;
import co.altaria.education.databinding.ActivitySelectOrganizationBindingImpl;
import co.altaria.education.databinding.ActivitySignUpBindingImpl;
import co.altaria.education.databinding.ActivitySplashBindingImpl;
import co.altaria.education.databinding.ActivityVerificationBindingImpl;
import co.altaria.education.databinding.ActivityVideoPlayerBindingImpl;
import co.altaria.education.databinding.ActivityWeatherBindingImpl;
import co.altaria.education.databinding.ContentLeaderBoardBindingImpl;
import co.altaria.education.databinding.FragmentPhoneNumberLoginBindingImpl;
import co.altaria.education.databinding.LayoutMergeStoryItemsBindingImpl;
import co.altaria.education.databinding.LayoutToolbarBindingImpl;
import co.altaria.education.databinding.ListItemLeaderBoardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. Code
   * 0 therefore means "layout not handled here", and both getDataBinder overloads test for a value
   * greater than 0 before switching.
   */
  private static final int LAYOUT_ACTIVITYADAPTATIONLEVEL = 1;

  private static final int LAYOUT_ACTIVITYCLIMATEMAP = 2;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYGAMELEADERBOARD = 4;

  private static final int LAYOUT_ACTIVITYLEADERBOARD = 5;

  private static final int LAYOUT_ACTIVITYLOCALESELECTOR = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINPREFERENCE = 8;

  private static final int LAYOUT_ACTIVITYMORE = 9;

  private static final int LAYOUT_ACTIVITYONBOARDING = 10;

  private static final int LAYOUT_ACTIVITYPHONENUMBERLOGIN = 11;

  private static final int LAYOUT_ACTIVITYQRCODESCANNER = 12;

  private static final int LAYOUT_ACTIVITYRECOVERYCODE = 13;

  private static final int LAYOUT_ACTIVITYREGISTERPREFERENCE = 14;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYSELECTORGANIZATION = 16;

  private static final int LAYOUT_ACTIVITYSIGNUP = 17;

  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_ACTIVITYVERIFICATION = 19;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 20;

  private static final int LAYOUT_ACTIVITYWEATHER = 21;

  private static final int LAYOUT_CONTENTLEADERBOARD = 22;

  private static final int LAYOUT_FRAGMENTPHONENUMBERLOGIN = 23;

  private static final int LAYOUT_LAYOUTMERGESTORYITEMS = 24;

  private static final int LAYOUT_LAYOUTTOOLBAR = 25;

  private static final int LAYOUT_LISTITEMLEADERBOARD = 26;

  /**
   * Keyed by R.layout id, with internal codes as values. The capacity of 26 is the number of put
   * calls in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each entry here needs a matching case in the single-view switch. A layout registered here
    // without a case passes the positive-code check, matches no case and falls through to return
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adaptation_level, LAYOUT_ACTIVITYADAPTATIONLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_climate_map, LAYOUT_ACTIVITYCLIMATEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_leader_board, LAYOUT_ACTIVITYGAMELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leader_board, LAYOUT_ACTIVITYLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_locale_selector, LAYOUT_ACTIVITYLOCALESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_preference, LAYOUT_ACTIVITYLOGINPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_number_login, LAYOUT_ACTIVITYPHONENUMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scanner, LAYOUT_ACTIVITYQRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recovery_code, LAYOUT_ACTIVITYRECOVERYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_preference, LAYOUT_ACTIVITYREGISTERPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_organization, LAYOUT_ACTIVITYSELECTORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification, LAYOUT_ACTIVITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_leader_board, LAYOUT_CONTENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_number_login, LAYOUT_FRAGMENTPHONENUMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_merge_story_items, LAYOUT_LAYOUTMERGESTORYITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_leader_board, LAYOUT_LISTITEMLEADERBOARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. A missing tag is
      // reported for known layouts only; unknown layouts return null without reading the tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout is a hard failure rather than a null result, so the caller
        // cannot mistake it for "not my layout".
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADAPTATIONLEVEL: {
          // The comparison runs on the string literal, so a tag that is not a String, or names
          // another layout, fails the match and reaches the throw below instead of raising a
          // ClassCastException.
          if ("layout/activity_adaptation_level_0".equals(tag)) {
            return new ActivityAdaptationLevelBindingImpl(component, view);
          }
          // The received tag is included in the message so the mismatching layout can be
          // identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_adaptation_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIMATEMAP: {
          if ("layout/activity_climate_map_0".equals(tag)) {
            return new ActivityClimateMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_climate_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMELEADERBOARD: {
          if ("layout/activity_game_leader_board_0".equals(tag)) {
            return new ActivityGameLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADERBOARD: {
          if ("layout/activity_leader_board_0".equals(tag)) {
            return new ActivityLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALESELECTOR: {
          if ("layout/activity_locale_selector_0".equals(tag)) {
            return new ActivityLocaleSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locale_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPREFERENCE: {
          if ("layout/activity_login_preference_0".equals(tag)) {
            return new ActivityLoginPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if ("layout/activity_more_0".equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMBERLOGIN: {
          if ("layout/activity_phone_number_login_0".equals(tag)) {
            return new ActivityPhoneNumberLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_number_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCANNER: {
          if ("layout/activity_qrcode_scanner_0".equals(tag)) {
            return new ActivityQrcodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERYCODE: {
          if ("layout/activity_recovery_code_0".equals(tag)) {
            return new ActivityRecoveryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovery_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERPREFERENCE: {
          if ("layout/activity_register_preference_0".equals(tag)) {
            return new ActivityRegisterPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTORGANIZATION: {
          if ("layout/activity_select_organization_0".equals(tag)) {
            return new ActivitySelectOrganizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_organization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATION: {
          if ("layout/activity_verification_0".equals(tag)) {
            return new ActivityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLEADERBOARD: {
          if ("layout/content_leader_board_0".equals(tag)) {
            return new ContentLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONENUMBERLOGIN: {
          if ("layout/fragment_phone_number_login_0".equals(tag)) {
            return new FragmentPhoneNumberLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_number_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMERGESTORYITEMS: {
          if ("layout/layout_merge_story_items_0".equals(tag)) {
            // This binding's constructor takes a View array. Wrapping the single view in a
            // one-element array lets this path share the constructor that the array overload uses.
            return new LayoutMergeStoryItemsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_merge_story_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLEADERBOARD: {
          if ("layout/list_item_leader_board_0".equals(tag)) {
            return new ListItemLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_leader_board is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Known layouts either
    // return a binding or throw inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTMERGESTORYITEMS: {
          if ("layout/layout_merge_story_items_0".equals(tag)) {
            // The full array is passed through, so the binding receives every root view and not
            // just the first.
            return new LayoutMergeStoryItemsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_merge_story_items is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key. The ternary below turns that into 0 instead of
    // unboxing null, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so Java fills this table only the first time convertBrIdToString touches it.
   * Ids run from 0 to 4, and id 0 carries the name "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "currentUserScore");
      sKeys.put(2, "item");
      sKeys.put(3, "lastSyncTime");
      sKeys.put(4, "showToolbar");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead of resource id. Each
     * key must equal, character for character, the literal tested in the matching getDataBinder
     * case. Otherwise getLayoutId would resolve a tag that getDataBinder then rejects.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Every tag ends in "_0", the same suffix getDataBinder requires, so a view whose tag
      // getLayoutId resolves also passes that method's equality check.
      sKeys.put("layout/activity_adaptation_level_0", R.layout.activity_adaptation_level);
      sKeys.put("layout/activity_climate_map_0", R.layout.activity_climate_map);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_game_leader_board_0", R.layout.activity_game_leader_board);
      sKeys.put("layout/activity_leader_board_0", R.layout.activity_leader_board);
      sKeys.put("layout/activity_locale_selector_0", R.layout.activity_locale_selector);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_preference_0", R.layout.activity_login_preference);
      sKeys.put("layout/activity_more_0", R.layout.activity_more);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_phone_number_login_0", R.layout.activity_phone_number_login);
      sKeys.put("layout/activity_qrcode_scanner_0", R.layout.activity_qrcode_scanner);
      sKeys.put("layout/activity_recovery_code_0", R.layout.activity_recovery_code);
      sKeys.put("layout/activity_register_preference_0", R.layout.activity_register_preference);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_select_organization_0", R.layout.activity_select_organization);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
      sKeys.put("layout/content_leader_board_0", R.layout.content_leader_board);
      sKeys.put("layout/fragment_phone_number_login_0", R.layout.fragment_phone_number_login);
      sKeys.put("layout/layout_merge_story_items_0", R.layout.layout_merge_story_items);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/list_item_leader_board_0", R.layout.list_item_leader_board);
    }
  }
}
