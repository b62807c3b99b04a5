/*
 * Wraps Android SharedPreferences in cached stores, one per file, and collects the string key
 * names the app reads and writes. Every static factory ends in getInstanceOfType. It keys a shared
 * class-level map on the file name plus a storage type, and builds a store through init only on a
 * miss, so later callers with the same pair get the same object. init picks either a plain private
 * preferences file or an EncryptSharedPreferences instance. Typed getters fall back to the
 * caller's default when the stored value has another type, and each put or remove commits
 * synchronously through a fresh editor.
 */
package com.melbeza.steel.libutils.data;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.melbeza.steel.libutils.utils.Pair;

import java.util.Collections;
import java.util.Map;

public class PreferenceStore
{
  public static final int flagMask = 1023;
  public static final String animLeft = "anim_left";
  public static final String animTop = "anim_top";
  public static final String browserInternalDefaultBrowser = "key_browser_internal_default_browser";
  public static final String browserSharePromotionBrowserAction = "key_browser_share_promotion_browser_action";
  public static final String browserSharePromotionBrowserBlockList = "key_browser_share_promotion_browser_blocklist";
  public static final String browserSharePromotionBrowserDownloadScheme = "key_browser_share_promotion_browser_downloadscheme";
  public static final String browserSharePromotionBrowserPackageName = "key_browser_share_promotion_browser_packagename";
  public static final String browserSharePromotionBrowserPromotionContext = "key_browser_share_promotion_browser_promotioncontext";
  public static final String browserSharePromotionBrowserPromotionName = "key_browser_share_promotion_browser_promotionname";
  public static final String browserSharePromotionBrowserPromotionPic = "key_browser_share_promotion_browser_promotionpic";
  public static final String browserSharePromotionBrowserSwitch = "key_browser_share_promotion_browser_switch";
  public static final String browserSharePromotionBrowserVersion = "key_browser_share_promotion_browser_version";
  public static final String browserSharePromotionBrowserVersionCode = "key_browser_share_promotion_browser_versioncode";
  public static final String browserShareDefaultBrowser = "key_browser_share_default_browser";
  public static final String cleanPortraitStatus = "cleanportraitstatus";
  public static final String composerFirstUseToast = "key_composer_first_use_toast";
  public static final String configDetailCard = "config_detail_card";
  public static final String configTopic = "config_topic";
  public static final String configVersion = "config_version";
  public static final String containerHost = "key_container_host";
  public static final String contactDate = "constact_date";
  public static final String contactNumber = "constact_number";
  public static final String contactsTagPrivate = "contacts_tag_private";
  public static final String currentBuildNum = "currentbuildnum";
  public static final String currentVersionNum = "currentverisonnum";
  public static final String daemonTime = "key_daemon_time";
  /**
   * Names ending in %s are templates, not keys: they must be filled in first, so
   * String.format(disableContactsKey, "42") yields the stored key "key_disable_contacts_42".
   */
  public static final String disableContactsKey = "key_disable_contacts_%s";
  public static final String disablePreload = "key_disable_preload";
  public static final String draftBoxWatched = "key_draftbox_watched";
  public static final String dynamicFollowers = "key_dynamic_followers";
  public static final String enableOriginal = "key_enable_original";
  public static final String fansGroupApplyContent = "key_fansgroup_apply_content";
  public static final String filterVersion = "key_filter_version";
  public static final String filterVersion570 = "key_filter_version_570";
  public static final String findFriendsScheme = "key_find_friends_scheme";
  public static final String forgetPassword = "forget_password";
  public static final String freshPhotoStamp = "key_fresh_photo_stamp";
  public static final String getFollowsAndGroupsFromNetKey = "GET_FOLLOWS_AND_GROUPS_FROM_NET_%s";
  public static final String gmDelDialog = "key_gm_del_dialog";
  public static final String groupFeedGuideShow = "key_group_feed_guide_show";
  public static final String groupInfoGuideShow = "key_group_info_guide_show";
  public static final String groupScheme = "key_group_scheme";
  public static final String guardUnion = "key_guard_union";
  public static final String hasFullUploadContactsKey = "key_has_full_upload_contacts_%s";
  public static final String hasImport = "has_import";
  public static final String hasShowMark = "has_show_mark";
  public static final String hasSwitchUnreadFeed = "has_switch_unread_feed";
  public static final String hasUploadLog = "has_upload_log";
  public static final String homeMsgSearchbarSwitch = "key_home_msg_searchbar_switch";
  public static final String homeNewFriendTipIcon = "key_home_new_frient_tip_icon";
  public static final String hotWeiboAutoRefreshLastTime = "key_hotweibo_auto_refresh_lasttime%s";
  public static final String hotWeiboRefreshInterval = "key_hotweibo_refresh_interval";
  public static final String hotWeiboRefreshStartTime = "key_hotweibo_refresh_starttime";
  public static final String hotwordsSwitch = "key_hotwords_switch";
  public static final String ignoreVersion = "IGNORE_VERSION";
  public static final String installedVersion = "installed_version";
  public static final String interceptAd = "key_intercept_ad";
  public static final String interceptAdLoginKey = "intercupt_ad_login_%s";
  public static final String interceptDateKey = "intercept_date_%s";
  public static final String interceptShowedIntervalKey = "intercupt_showed_interval_%s";
  public static final String interceptShowedIntervalLowKey = "intercupt_showed_interval_low_%s";
  public static final String isDmMessageBoxActivityInitialized = "key_is_dmmessageboxactivity_initialized";
  public static final String isFirstLaunch = "is_frist_launch";
  public static final String isFirstLogin = "key_is_first_login";
  public static final String isNeedLoadAsynFilter = "is_need_load_asyn_filter";
  public static final String isPush = "key_is_push";
  public static final String isShortcutCreated = "isshortcutcreated";
  public static final String isWidgetEnable = "key_is_widget_enable";
  public static final String lastCheckTime = "LAST_CHECK_TIME";
  public static final String lastLaunchTime = "key_last_launch_time";
  public static final String lastTime = "last_time";
  public static final String lastUpdateTime = "last_update_time";
  public static final String liveTipsId = "key_live_tips_id";
  public static final String liveUserClose = "key_live_user_close";
  public static final String mainTabsDraftDot = "key_maintabs_draft_dot";
  public static final String memberType = "member_type";
  public static final String memberValue = "member_value";
  public static final String messageAtShieldReminderShown = "key_message_at_sheild_reminder_shown";
  public static final String messageCommentShieldReminderShown = "key_message_comment_sheild_reminder_shown";
  public static final String messageLikeShieldReminderShown = "key_message_like_sheild_reminder_shown";
  public static final String msgMenuFetchFromNet = "key_msg_menu_fetch_from_net";
  public static final String multCoverGuide = "key_multcover_guide";
  public static final String multiScreenEndTime = "key_multi_screen_end_time";
  public static final String multiScreenExtString = "key_multi_screen_extstring";
  public static final String multiScreenUserId = "key_multi_screen_userid";
  public static final String myProfileCoverSetting = "myprofile_cover_setting";
  public static final String needGuideOnFeed = "need_guide_on_feed";
  public static final String needReloadContacts = "key_need_reload_contacts";
  public static final String needRecentContacts01Key = "key_need_recent_contacts_01_%s";
  public static final String nearbyGender = "nearby_gender";
  private static final int cacheCapacity = 10;
  public static final String notePromoteInfo = "key_note_promote_info";
  // Access-ordered cache of instances, keyed by preferences name and storage type
  private static final Map<Pair<String, Integer>, PreferenceStore> instances = Collections.synchronizedMap(new AccessOrderMap(10, 0.75F, true));
  public static final String paySecurityEnable = "key_pay_security_enable";
  public static final String periodScan = "key_period_scan";
  public static final String pluginConfigVersion = "key_plugin_config_verison";
  public static final String positionUserSettingBlack = "key_position_usersetting_black";
  public static final String positionUserSettingWhite = "key_position_usersetting_white";
  public static final String positionWhiteList = "key_position_white_list";
  public static final String postDelay = "key_post_deley";
  public static final String profileTabGuide = "key_profile_tab_guide";
  public static final String pushFeedTime = "push_feed_time";
  public static final String qqAccessTokenKey = "key_qq_access_token_%s";
  public static final String qqExpiresInKey = "key_qq_expiresin_%s";
  public static final String qqOpenIdKey = "key_qq_openid_%s";
  public static final String qrcodeScheme = "key_qrcode_scheme";
  public static final String qrcodeText = "key_qrcode_text";
  public static final String radarShowGuide = "key_radar_show_guide";
  public static final String recentDisplayPhotoStamp = "key_recent_display_photo_stamp";
  public static final String recentPhotoStamp = "key_recent_photo_stamp";
  public static final String refreshTimeType = "key_refresh_time_type";
  public static final String remarkBar = "remark_bar";
  public static final String rnFlag = "rn_flag";
  public static final String schemeInterceptAdKey = "scheme_interceptad_%s";
  public static final String showCoverSharedCopyPrompt = "show_cover_shared_copy_prompt";
  public static final String showCoverSharedMultiPrompt = "show_cover_shared_multi_prompt";
  public static final String showCoverSharedPrompt = "show_cover_shared_prompt";
  public static final String showHongbaoLogin = "key_show_hongbao_login";
  public static final String showVisitorTabHomeGuide = "key_show_visitor_tab_home_guide";
  public static final String squareContainerId = "key_square_containerid";
  public static final String ssoLastLoginUid = "key_sso_last_login_uid";
  public static final String statusesMaxIdKey = "key_statuses_maxid_%s";
  public static final String stickerVersion = "key_sticker_version";
  public static String share_old_wm;
  public static String share_wm;
  public static final String shareSwitch = "share_switch";
  public static final String socialTest = "social_test";
  public static final String speedTest = "speed_test";
  public static final String stickerVersion570 = "key_sticker_version_570";
  public static final String switchUnreadFeed = "switch_unread_feed";
  public static final String switchUnreadFeedArray = "key_switch_unread_feed_array";
  public static final String tabbarCache = "key_tabbar_cache";
  public static final String tracerouteTimeInterval = "key_traceroute_time_interval";
  public static final String upnpScanableClient = "key_upnp_scanable_client";
  public static final String upnpScanableServer = "key_upnp_scanable_server";
  public static final String upnpTvList = "key_upnp_tvlist";
  public static final String videoConfig = "key_video_config";
  public static final String visitorContainerId = "visitor_containerid";
  public static final String visitorHasFollow = "key_visitor_hasfollow";
  public static final String visitorMode = "visitor_mode";
  public static final String visitorTitle = "visitor_title";
  public static final String visitorUploadContact = "visitor_upload_contact";
  public static final String weiboCmtLikeCount = "weibo_cmt_like_count";
  public static final String weiyouMenuVersion = "weiyou_menu_version";
  public static final String weiyouSubManagerScheme = "weiyou_sub_manager_scheme";
  public static final String weiyouUploadImage = "key_weiyou_upload_image";

  /**
   * Gives the two non-final key names their values when the class loads; since they are not final,
   * any code may reassign them later and change which key is used from then on.
   */
  static
  {
    share_wm = "share_wm";
    share_old_wm = "share_old_wm";
  }

  /**
   * File name given at construction; the same name is half of the cache key, and getPrefsName
   * returns it.
   */
  private String prefsName;
  public static final String timeUploadAppInfos = "time_upload_appinfos";

  public static final String followersCursorKey = "key_followers_cursor_%s";
  public static final String followersTimestampKey = "key_followers_timestamp_%s";
  public static final String statusesTimestampKey = "key_statuses_timestamp_%s";
  // Storage types
  public static final int typeDefault = 1;
  /**
   * Only this value sends init to the EncryptSharedPreferences backend; 1, 2 and any other number
   * open a plain private file.
   */
  public static final int typeEncrypted = 4;
  public static final int typePlain = 2;
  /**
   * Application context for Activity or Service callers, otherwise the context as passed;
   * getSharedPreferencesByMode reuses it.
   */
  private Context appContext;
  /**
   * Backend that every getter, put and edit call goes through; only init assigns it, once per
   * store.
   */
  private SharedPreferences preferences;

  private PreferenceStore()
  {
  }

  /**
   * Reached only from getInstanceOfType, so each new store is put in the cache right after init
   * returns.
   */
  private PreferenceStore(Context context, String name, int type)
  {
    init(context, name, type);
  }

  /**
   * Same as getInstance: default file name and plain type 2, so it shares one cached store with
   * getSharedInstance, getDefault and getGlobal.
   */
  public static PreferenceStore getDefaultInstanceCompat(Context context)
  {
    return getInstance(context);
  }

  /**
   * Opens name as a plain private file; the encrypted store for the same name is a separate cache
   * entry.
   */
  public static PreferenceStore getInstanceByName(Context context, String name)
  {
    return getInstanceWithEncryption(context, name, false);
  }

  /**
   * Type should be typeDefault, typePlain or typeEncrypted; any other value is still cached under
   * its own key but opens a plain file. For example, ("settings", 2) and ("settings", 4) yield two
   * distinct stores for one name, one plain and one encrypted.
   */
  public static PreferenceStore getInstanceOfType(Context context, String name, int type)
  {
    synchronized (PreferenceStore.class)
    {
      Pair<String, Integer> key = Pair.of(name, type);
      PreferenceStore store = instances.get(key);
      // Check and insert both run under the class lock, so two threads asking for the same pair
      // cannot build two stores; the synchronized map alone would not make get-then-put atomic.
      if (store == null)
      {
        store = new PreferenceStore(context, name, type);
        instances.put(key, store);
      }
      return store;
    }
  }

  private void init(Context context, String name, int type)
  {
    // The store lives in a static cache, so an Activity or Service is swapped for its application
    // context to avoid keeping that component reachable after it is destroyed; other contexts are
    // kept as given.
    if ((context instanceof Activity))
      context = context.getApplicationContext();
    if ((context instanceof Service))
      context = context.getApplicationContext();
    this.appContext = context;
    prefsName = name;
    // Types 1, 2 and any unlisted value reach a return with a private file; only 4 leaves the
    // switch, because its case is empty, and goes on to the encrypted backend below.
    switch (type)
    {
    default:
      this.preferences = this.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
      return;
    case 2:
      this.preferences = this.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
      return;
    case 4:
    }
    // Gets the possibly replaced context from above and the same name the plain variant would use.
    this.preferences = EncryptSharedPreferences.getInstance(context, name);
  }

  /**
   * Like the other typed getters, this swallows the ClassCastException SharedPreferences throws
   * when the key holds another type; a key saved with putInt and read here returns defaultValue
   * instead of failing.
   */
  public boolean getBoolean(String key, boolean defaultValue)
  {
    try
    {
      return this.preferences.getBoolean(key, defaultValue);
    }
    catch (ClassCastException e)
    {
    }
    return defaultValue;
  }

  /**
   * Returns the backend's map as is; SharedPreferences callers must not modify it, and what it
   * holds depends on the backend chosen in init.
   */
  public Map<String, ?> getAll()
  {
    return this.preferences.getAll();
  }

  /**
   * Gives direct access to the backend; this class keeps no copy of the values, so reads and
   * writes made through it stay consistent with the wrapper methods.
   */
  public SharedPreferences getPreferences()
  {
    return this.preferences;
  }

  public String getPrefsName()
  {
    return this.prefsName;
  }

  public float getFloat(String key, float defaultValue)
  {
    try
    {
      return this.preferences.getFloat(key, defaultValue);
    }
    catch (ClassCastException e)
    {
    }
    return defaultValue;
  }

  public int getInt(String key, int defaultValue)
  {
    try
    {
      return this.preferences.getInt(key, defaultValue);
    }
    catch (ClassCastException e)
    {
    }
    return defaultValue;
  }

  public long getLong(String key, long defaultValue)
  {
    try
    {
      return this.preferences.getLong(key, defaultValue);
    }
    catch (ClassCastException e)
    {
    }
    return defaultValue;
  }

  public String getString(String key, String defaultValue)
  {
    try
    {
      return this.preferences.getString(key, defaultValue);
    }
    catch (ClassCastException e)
    {
    }
    return defaultValue;
  }

  /**
   * Each call creates a new editor, so changes made on it persist only when the caller commits or
   * applies that same editor.
   */
  public SharedPreferences.Editor edit()
  {
    return this.preferences.edit();
  }

  public void remove(String key)
  {
    // Commits synchronously and drops the boolean result, so a failed removal goes unnoticed.
    edit().remove(key).commit();
  }

  /**
   * The put methods each commit at once, blocking until the write finishes, and return commit's
   * result: false if the write failed.
   */
  public boolean putBoolean(String key, boolean value)
  {
    // Each put uses its own editor, so storing several values costs one write each; batching them
    // through a single edit() editor writes once.
    return edit().putBoolean(key, value).commit();
  }

  public boolean putFloat(String key, float value)
  {
    return edit().putFloat(key, value).commit();
  }

  public boolean putInt(String key, int value)
  {
    return edit().putInt(key, value).commit();
  }

  public boolean putLong(String key, long value)
  {
    return edit().putLong(key, value).commit();
  }

  public boolean putString(String key, String value)
  {
    return edit().putString(key, value).commit();
  }

  /**
   * Opens another file with an explicit mode through the stored context, outside the instance
   * cache.
   */
  private SharedPreferences getSharedPreferencesByMode(String name, int mode)
  {
    return this.appContext.getSharedPreferences(name, mode);
  }

  private SharedPreferences getSharedPreferencesCompat(String name)
  {
    // Branches on the running platform's API level; the result is returned to the caller only, not
    // assigned to preferences.
    if (Build.VERSION.SDK_INT >= 9)
      return getSharedPreferencesByMode(name, 4);
    return getSharedPreferencesByMode(name, 0);
  }

  /**
   * Kept for callers of the older name; returns the same cached plain store as getSharedInstance.
   */
  @Deprecated
  public static synchronized PreferenceStore getInstance(Context context)
  {
    // Same monitor as the method's own synchronized modifier; Java locks are reentrant, so this
    // block and getInstanceOfType's proceed without blocking.
    synchronized (PreferenceStore.class)
    {
      String fileName = getDefaultPreferencesName(context);
      return getInstanceOfType(context, fileName, 2);
    }
  }

  /**
   * Uses typeDefault (1), a different cache key from getInstance's type 2, so it returns a
   * separate store object over the same file; both open it with MODE_PRIVATE.
   */
  public static synchronized PreferenceStore getDefaultInstance(Context context)
  {
    synchronized (PreferenceStore.class)
    {
      String prefsName = getDefaultPreferencesName(context);
      return getInstanceOfType(context, prefsName, 1);
    }
  }

  /**
   * A package named "com.example.app" gives "com.example.app_preferences".
   */
  private static String getDefaultPreferencesName(Context context)
  {
    return context.getPackageName() + "_preferences";
  }

  /**
   * false maps to typePlain and true to typeEncrypted; (ctx, "auth", true) therefore reaches
   * init's case 4.
   */
  public static synchronized PreferenceStore getInstanceWithEncryption(Context context, String name, boolean encrypted)
  {
    synchronized (PreferenceStore.class)
    {
      int i = typePlain;
      if (encrypted)
        i = typeEncrypted;
      return getInstanceOfType(context, name, i);
    }
  }

  /**
   * Same result as getInstance and getDefaultInstanceCompat: the plain store for the default file
   * name.
   */
  public static synchronized PreferenceStore getSharedInstance(Context context)
  {
    synchronized (PreferenceStore.class)
    {
      return getInstanceOfType(context, getDefaultPreferencesName(context), typePlain);
    }
  }

  /**
   * Both getDefault, through getDefaultInstanceCompat and getInstance, and getGlobal, through
   * getSharedInstance, end at the same default-name, type-2 cache entry.
   */
  public static PreferenceStore getDefault(Context context)
  {
    return getDefaultInstanceCompat(context);
  }

  public static PreferenceStore getGlobal(Context context)
  {
    return getSharedInstance(context);
  }

  /**
   * Always plain, never encrypted, via getInstanceByName.
   */
  public static PreferenceStore getByName(Context context, String name)
  {
    return getInstanceByName(context, name);
  }

  /**
   * Alias of putBoolean that returns its commit result.
   */
  public boolean saveBoolean(String key, boolean value)
  {
    return putBoolean(key, value);
  }

  /**
   * Overloads pick by argument type: put(key, true) stores a boolean and put(key, 5) an int; there
   * is no long, float or String overload, so those values need the named put methods.
   */
  public boolean put(String key, boolean value)
  {
    return putBoolean(key, value);
  }

  public boolean put(String key, int value)
  {
    return putInt(key, value);
  }

  /**
   * Alias of putString that returns its commit result.
   */
  public boolean saveString(String key, String value)
  {
    return putString(key, value);
  }
}
