/*
 * Defines a debug screen that pairs Chinese labels with action objects and shows them in a
 * vertically scrolling RecyclerView. The labels and actions are held in the debugItems list.
 * onCreate inflates the layout, fills debugItems, and only then looks up the RecyclerView and
 * attaches a LinearLayoutManager and a DebugListAdapter built from this activity. The activity is
 * therefore the shared state the adapter receives. Separately, describePermissions turns the
 * permissions granted to a named package into a numbered text listing. It adds a Chinese
 * description whenever a permission's short name appears in its built-in table.
 */
package com.melbeza.steel.react;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Holds the list state that the adapter is given access to through the activity reference passed
 * in onCreate.
 */
public class DebugListActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after setContentView, because findViewById can only find the view once
     * the layout has been inflated.
     */
    RecyclerView recyclerView;

    /**
     * Stays null until buildDebugItems runs, and each call to buildDebugItems replaces it with a
     * fresh list. The list order is the insertion order in buildDebugItems.
     */
    ArrayList<DebugItem> debugItems;

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to the enclosing
     * activity.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        TextViewHolder(View itemView) {
            super(itemView);
            // Looks up the platform id text1, so any item view given to this holder must contain a
            // view with that id, or titleView is null.
            titleView = itemView.findViewById(android.R.id.text1);
        }

        TextView titleView;
    }

    /**
     * Non-static inner class that pairs a display title with the action tied to it. It carries no
     * other state.
     */
    class DebugItem {
        String title;
        /**
         * Void has no instances, so the only argument this function can receive and the only value
         * it can return is null.
         */
        Function<Void, Void> action;

        DebugItem(String title, Function<Void, Void> action) {
            this.title = title;
            this.action = action;
        }

    }

    /**
     * Function is from java.util.function, which needs API level 24, and that is why the method is
     * annotated with this level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void buildDebugItems() {
        // A new list is created here rather than appended to, so calling this method again does
        // not duplicate the entries.
        debugItems = new ArrayList<>();
        // Every launcher constructed here is given this activity and must be a Function<Void,
        // Void> for the add to compile. Entries appear in the list in the order they are added.
        debugItems.add(new DebugItem("购买报价次数-付款成功", new BuyQuoteSuccessLauncher((this))));
        debugItems.add(new DebugItem("报价权益-fullScreen", new QuoteRightLauncher((this))));
        debugItems.add(new DebugItem("购买品牌拍档", new BuyBrandPartnerLauncher((this))));
        debugItems.add(new DebugItem("购买报价次数-产品信息页", new BuyQuoteDetailLauncher(this)));
        debugItems.add(new DebugItem("交易方式", new TradeModeLauncher(this)));
        debugItems.add(new DebugItem("现货超市", new GoodsSupermarketLauncher(this)));
        debugItems.add(new DebugItem("留言箱", new MessageBoxLauncher(this)));
        debugItems.add(new DebugItem("App权限", new PermissionDialogLauncher(this)));

    }

    /**
     * Builds the listing in a single pass. It reads the package's requested permissions, keeps
     * those whose granted flag is set, and shortens each to the text after its last dot. It then
     * attaches a description from the table when one exists. On any exception it returns whatever
     * was appended before the failure.
     */
    final String describePermissions(String packageName) {
        StringBuilder bulider = new StringBuilder();
        // Keys are bare permission names with no package prefix, matching the shortened names
        // produced in the loop below. Putting a key a second time replaces its earlier value.
        Map<String, String> descriptionMap = new HashMap<>();

        descriptionMap.put("ACCEPT_HANDOVER", "允许呼叫应用继续在另一个应用中启动的呼叫");
        descriptionMap.put("ACCESS_CHECKIN_PROPERTIES", "允许对迁入数据库中的“属性”表进行读/写访问，以更改上载的值。");
        descriptionMap.put("ACCESS_COARSE_LOCATION", "允许应用访问大致位置。");
        descriptionMap.put("ACCESS_FINE_LOCATION", "允许应用访问精确位置。");
        descriptionMap.put("ACCESS_LOCATION_EXTRA_COMMANDS", "允许应用程序访问额外的位置提供程序命令。");
        descriptionMap.put("ACCESS_NETWORK_STATE", "允许应用程序访问有关网络的信息。");
        descriptionMap.put("ACCESS_NOTIFICATION_POLICY", "对希望访问通知政策的应用程序的标记权限。");
        descriptionMap.put("ACCESS_WIFI_STATE", "允许应用程序访问有关Wi-Fi网络的信息。");
        descriptionMap.put("ACCOUNT_MANAGER", "允许应用程序调用AccountAuthenticators。不适用于第三方应用程序。");
        descriptionMap.put("ADD_VOICEMAIL", "允许应用程序将语音邮件添加到系统中。");
        descriptionMap.put("ANSWER_PHONE_CALLS", "允许该应用接听来电。");
        descriptionMap.put("BATTERY_STATS", "允许应用程序收集电池统计信息");
        descriptionMap.put("BIND_ACCESSIBILITY_SERVICE", "Android系统的可访问性服务");
        descriptionMap.put("BIND_APPWIDGET", "允许应用程序告诉AppWidget服务哪个应用程序可以访问AppWidget的数据。");
        descriptionMap.put("BIND_AUTOFILL_SERVICE", "允许程序内容被自动填写");
        descriptionMap.put("BIND_CARRIER_MESSAGING_SERVICE", "【已弃用】允许绑定到运营商应用程序中的服务的系统进程将有这个权限");
        descriptionMap.put("BIND_CARRIER_SERVICES", "允许绑定到运营商应用程序中的服务的系统进程将具有此权限。");
        descriptionMap.put("BIND_CHOOSER_TARGET_SERVICE", "允许用户在一个应用里面直接分享内容到其他地方");
        descriptionMap.put("BIND_CONDITION_PROVIDER_SERVICE", "提供有关布尔状态的条件的服务。");
        descriptionMap.put("BIND_DEVICE_ADMIN", "设备管理接收器");
        descriptionMap.put("BIND_DREAM_SERVICE", "允许设备闲置、充电或锁屏时，可以显示特定的内容");
        descriptionMap.put("BIND_INCALL_SERVICE", "允许提供用于管理电话呼叫的用户界面");
        descriptionMap.put("BIND_INPUT_METHOD", "输入法服务权限");
        descriptionMap.put("BIND_MIDI_DEVICE_SERVICE", "允许实现虚拟MIDI设备的服务");
        descriptionMap.put("BIND_NFC_SERVICE", "允许模拟Android服务组件内的NFC卡");
        descriptionMap.put("BIND_NOTIFICATION_LISTENER_SERVICE", "允许接收在发布或删除新通知或其排名发生变化时来自系统的呼叫的服务。");
        descriptionMap.put("BIND_PRINT_SERVICE", "允许实现打印服务");
        descriptionMap.put("BIND_QUICK_SETTINGS_TILE", "允许应用程序绑定到第三方快速设置磁贴。");
        descriptionMap.put("BIND_REMOTEVIEWS", "允许连接到远程适配器");
        descriptionMap.put("BIND_SCREENING_SERVICE", "允许来电过滤");
        descriptionMap.put("BIND_TELECOM_CONNECTION_SERVICE", "管理Android系统当前的通话,如来电显示，接听电话，挂断电话");
        descriptionMap.put("BIND_TEXT_SERVICE", "允许创建拼写检查器类");
        descriptionMap.put("BIND_TV_INPUT", "允许实现电视输入服务");
        descriptionMap.put("BIND_VISUAL_VOICEMAIL_SERVICE", "实现处理OMTP或类似可视语音邮件的拨号程序服务");
        descriptionMap.put("BIND_VOICE_INTERACTION", "全局语音交互服务");
        descriptionMap.put("BIND_VPN_SERVICE", "允许运行VPN解决方案");
        descriptionMap.put("BIND_VR_LISTENER_SERVICE", "虚拟现实（VR）服务");
        descriptionMap.put("BIND_WALLPAPER", "壁纸服务");
        descriptionMap.put("BLUETOOTH", "允许应用程序连接到配对的蓝牙设备。");
        descriptionMap.put("BLUETOOTH_ADMIN", "允许应用程序发现并配对蓝牙设备。");
        descriptionMap.put("BLUETOOTH_PRIVILEGED", "允许应用程序在没有用户交互的情况下配对蓝牙设备");
        descriptionMap.put("BODY_SENSORS", "允许应用程序访问用户用来测量身体内部情况的传感器数据，例如心率。");
        descriptionMap.put("BODY_SENSORS", "允许应用程序访问用户用来测量身体内部情况的传感器数据，例如心率。");
        descriptionMap.put("BROADCAST_PACKAGE_REMOVED", "允许应用程序广播已删除应用程序包的通知。");
        descriptionMap.put("BROADCAST_SMS", "允许应用程序广播SMS收据通知。");
        descriptionMap.put("BROADCAST_STICKY", "允许应用程序广播粘性意图。");
        descriptionMap.put("BROADCAST_WAP_PUSH", "允许应用程序广播WAP");
        descriptionMap.put("CALL_COMPANION_APP", "允许实现InCallServiceAPI");
        descriptionMap.put("CALL_PHONE", "允许应用程序在不通过拨号器用户界面的情况下发起电话呼叫，以便用户确认呼叫。");
        descriptionMap.put("CALL_PRIVILEGED", "允许应用程序拨打任何电话号码（包括紧急号码），而无需通过拨号器用户界面以便用户确认正在进行的呼叫。");
        descriptionMap.put("CAMERA", "必须能够访问相机设备。");
        descriptionMap.put("CAPTURE_AUDIO_OUTPUT", "允许应用程序捕获音频输出。");
        descriptionMap.put("CHANGE_COMPONENT_ENABLED_STATE", "允许应用程序更改是否启用应用程序组件（除了它自己的组件）。");
        descriptionMap.put("CHANGE_CONFIGURATION", "允许应用程序修改当前配置，例如区域设置。");
        descriptionMap.put("CHANGE_NETWORK_STATE", "允许应用程序更改网络连接状态。");
        descriptionMap.put("CHANGE_WIFI_MULTICAST_STATE", "允许应用程序进入Wi-Fi多播模式。");
        descriptionMap.put("CHANGE_WIFI_STATE", "允许应用程序更改Wi-Fi连接状态。");
        descriptionMap.put("CLEAR_APP_CACHE", "允许应用程序清除设备上所有已安装应用程序的缓存。");
        descriptionMap.put("CONTROL_LOCATION_UPDATES", "允许从收音机启用/禁用位置更新通知。");
        descriptionMap.put("DELETE_CACHE_FILES", "删除应用程序缓存文件的旧权限，不再使用，但是让我们静静地忽略调用而不是抛出异常的信号。");
        descriptionMap.put("DELETE_PACKAGES", "允许应用程序删除包。");
        descriptionMap.put("DIAGNOSTIC", "允许应用程序将RW转换为诊断资源。");
        descriptionMap.put("DISABLE_KEYGUARD", "允许应用程序在密钥保护不安全时禁用它。");
        descriptionMap.put("DUMP", "允许应用程序从系统服务检索状态转储信息。");
        descriptionMap.put("EXPAND_STATUS_BAR", "允许应用程序展开或折叠状态栏。");
        descriptionMap.put("FACTORY_TEST", "作为制造商测试应用程序运行，以root用户身份运行。");
        descriptionMap.put("FOREGROUND_SERVICE", "允许常规应用程序使用Service.startForeground。");
        descriptionMap.put("GET_ACCOUNTS", "允许访问“帐户服务”中的帐户列表。");
        descriptionMap.put("GET_ACCOUNTS_PRIVILEGED", "允许访问“帐户服务”中的帐户列表。");
        descriptionMap.put("GET_AND_REQUEST_SCREEN_LOCK_COMPLEXITY", "允许应用程序获得屏幕锁定复杂性并提示用户将屏幕锁定更新到某个复杂程度。");
        descriptionMap.put("GET_PACKAGE_SIZE", "允许应用程序查找任何包使用的空间。");
        descriptionMap.put("GET_TASKS", "获取任务，此常量在API级别21中已弃用。");
        descriptionMap.put("GLOBAL_SEARCH", "允许全局搜索系统访问其数据。");
        descriptionMap.put("INSTALL_LOCATION_PROVIDER", "允许应用程序将位置提供程序安装到位置管理器中。");
        descriptionMap.put("INSTALL_PACKAGES", "允许应用程序安装包。");
        descriptionMap.put("INSTALL_SHORTCUT", "允许应用程序在Launcher中安装快捷方式。");
        descriptionMap.put("INSTANT_APP_FOREGROUND_SERVICE", "允许即时应用创建前台服务。");
        descriptionMap.put("INTERNET", "允许应用程序打开网络套接字。");
        descriptionMap.put("KILL_BACKGROUND_PROCESSES", "允许应用程序呼叫");
        descriptionMap.put("LOCATION_HARDWARE", "允许应用程序在硬件中使用位置功能");
        descriptionMap.put("MANAGE_DOCUMENTS", "允许应用程序管理对文档的访问，通常作为文档选择器的一部分。");
        descriptionMap.put("MANAGE_OWN_CALLS", "允许通过自我管理的ConnectionServiceAPI");
        descriptionMap.put("MASTER_CLEAR", "恢复出厂设置");
        descriptionMap.put("MEDIA_CONTENT_CONTROL", "允许应用程序知道正在播放的内容并控制其播放。");
        descriptionMap.put("MODIFY_AUDIO_SETTINGS", "允许应用程序修改全局音频设置。");
        descriptionMap.put("MODIFY_PHONE_STATE", "允许修改电话状态");
        descriptionMap.put("MOUNT_FORMAT_FILESYSTEMS", "允许为可移动存储格式化文件系统。");
        descriptionMap.put("MOUNT_UNMOUNT_FILESYSTEMS", "允许安装和卸载可移动存储的文件系统。");
        descriptionMap.put("NFC", "允许应用程序通过NFC执行I");
        descriptionMap.put("NFC_TRANSACTION_EVENT", "允许应用程序接收NFC交易事件。");
        descriptionMap.put("PACKAGE_USAGE_STATS", "允许应用程序收集组件使用统计信息");
        descriptionMap.put("PERSISTENT_ACTIVITY", "允许应用程序使其活动持久化。");
        descriptionMap.put("PROCESS_OUTGOING_CALLS", "允许应用程序查看拨出呼叫期间拨打的号码，并选择将呼叫重定向到其他号码或完全中止呼叫.");
        descriptionMap.put("READ_CALENDAR", "允许应用程序读取用户的日历数据。");
        descriptionMap.put("READ_CALL_LOG", "允许应用程序读取用户的通话记录。");
        descriptionMap.put("READ_CONTACTS", "允许应用程序读取用户的联系人数据。");
        descriptionMap.put("READ_EXTERNAL_STORAGE", "允许应用程序从外部存储读取。");
        descriptionMap.put("READ_EXTERNAL_STORAGE", "允许应用程序从外部存储读取。");
        descriptionMap.put("READ_INPUT_STATE", "允许应用程序检索密钥和交换机的当前状态。");
        descriptionMap.put("READ_LOGS", "允许应用程序读取低级系统日志文件。");
        descriptionMap.put("READ_MEDIA_AUDIO", "允许应用程序读取用户的共享音频集合。");
        descriptionMap.put("READ_MEDIA_IMAGES", "允许应用程序读取用户的共享图像集合。");
        descriptionMap.put("READ_MEDIA_VIDEO", "允许应用程序读取用户的共享视频集。");
        descriptionMap.put("READ_PHONE_NUMBERS", "允许读取设备的电话号码。");
        descriptionMap.put("READ_PHONE_STATE", "允许只读访问电话状态，包括设备的电话号码，当前的蜂窝网络信息，任何正在进行的呼叫的状态以及设备上注册的任何PhoneAccounts列表。");
        descriptionMap.put("READ_SMS", "允许应用程序读取SMS消息。");
        descriptionMap.put("READ_SYNC_SETTINGS", "允许应用程序读取同步设置。");
        descriptionMap.put("READ_SYNC_STATS", "允许应用程序读取同步统计信息。");
        descriptionMap.put("READ_VOICEMAIL", "允许应用程序读取系统中的语音邮件。");
        descriptionMap.put("REBOOT", "能够重启设备。");
        descriptionMap.put("RECEIVE_BOOT_COMPLETED", "允许应用程序接收系统完成引导后广播的");
        descriptionMap.put("RECEIVE_MMS", "允许应用程序监控传入的MMS消息。");
        descriptionMap.put("RECEIVE_SMS", "允许应用程序接收SMS消息。");
        descriptionMap.put("RECEIVE_WAP_PUSH", "允许应用程序接收WAP推送消息。");
        descriptionMap.put("RECORD_AUDIO", "允许应用程序录制音频。");
        descriptionMap.put("REORDER_TASKS", "允许应用程序更改任务的Z顺序。");
        descriptionMap.put("REQUEST_COMPANION_RUN_IN_BACKGROUND", "允许随播应用在后台运行。");
        descriptionMap.put("REQUEST_COMPANION_USE_DATA_IN_BACKGROUND", "允许配套应用在后台使用数据。");
        descriptionMap.put("REQUEST_DELETE_PACKAGES", "允许应用程序请求删除包。");
        descriptionMap.put("REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", "必须保留应用程序才能使用Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS。这是一个正常的权限：请求它的应用程序将始终被授予权限，而无需用户批准或查看它。");
        descriptionMap.put("REQUEST_INSTALL_PACKAGES", "允许应用程序请求安装包。");
        descriptionMap.put("REQUEST_INSTALL_PACKAGES", "允许应用程序请求安装包。");
        descriptionMap.put("RESTART_PACKAGES", "重启安装包。API级别15弃用");
        descriptionMap.put("SEND_RESPOND_VIA_MESSAGE", "允许应用程序（电话）向其他应用程序发送请求，以处理来电期间的响应消息操作。");
        descriptionMap.put("SEND_SMS", "允许应用程序发送SMS消息。");
        descriptionMap.put("SET_ALARM", "允许应用程序广播Intent以为用户设置警报。");
        descriptionMap.put("SET_ALWAYS_FINISH", "允许应用程序控制在后台放置活动是否立即完成。");
        descriptionMap.put("SET_ANIMATION_SCALE", "修改全局动画缩放系数。");
        descriptionMap.put("SET_DEBUG_APP", "配置应用程序以进行调试。");
        descriptionMap.put("SET_PREFERRED_APPLICATIONS", "API级别15中已弃用。");
        descriptionMap.put("SET_PROCESS_LIMIT", "允许应用程序设置可以运行的最大（不需要）应用程序进程数。");
        descriptionMap.put("SET_TIME", "允许应用程序设置系统时间。");
        descriptionMap.put("SET_TIME_ZONE", "允许应用程序设置系统时区。");
        descriptionMap.put("SET_WALLPAPER", "允许应用程序设置壁纸。");
        descriptionMap.put("SET_WALLPAPER_HINTS", "允许应用程序设置壁纸提示。");
        descriptionMap.put("SIGNAL_PERSISTENT_PROCESSES", "允许应用程序请求将信号发送到所有持久进程。");
        descriptionMap.put("SMS_FINANCIAL_TRANSACTIONS", "允许财务应用读取过滤的短信息。");
        descriptionMap.put("STATUS_BAR", "允许应用程序打开，关闭或禁用状态栏及其图标。");
        descriptionMap.put("SYSTEM_ALERT_WINDOW", "允许应用使用类型创建窗口");
        descriptionMap.put("TRANSMIT_IR", "允许使用设备的红外发射器（如果有）。");
        descriptionMap.put("UNINSTALL_SHORTCUT", "不再支持此权限。");
        descriptionMap.put("UPDATE_DEVICE_STATS", "允许应用程序更新设备统计信息。");
        descriptionMap.put("USE_BIOMETRIC", "允许应用使用设备支持的生物识别模式。");
        descriptionMap.put("USE_FINGERPRINT", "允许应用使用指纹硬件。");
        descriptionMap.put("USE_FULL_SCREEN_INTENT", "屏幕定位");
        descriptionMap.put("USE_SIP", "允许应用程序使用SIP服务。");
        descriptionMap.put("VIBRATE", "允许访问振动器。");
        descriptionMap.put("WAKE_LOCK", "允许使用PowerManager WakeLocks防止处理器休眠或屏幕变暗。");
        descriptionMap.put("WRITE_APN_SETTINGS", "允许应用程序编写apn设置并读取现有apn设置（如用\u200b\u200b户和密码）的敏感字段。");
        descriptionMap.put("WRITE_CALENDAR", "允许应用程序写入用户的日历数据。");
        descriptionMap.put("WRITE_CALL_LOG", "允许应用程序写入（但不读取）用户的呼叫日志数据。");
        descriptionMap.put("WRITE_CONTACTS", "允许应用程序写入用户的联系人数据。");
        descriptionMap.put("WRITE_EXTERNAL_STORAGE", "允许应用程序写入外部存储。");
        descriptionMap.put("WRITE_GSERVICES", "允许应用修改Google服务地图。");
        descriptionMap.put("WRITE_SECURE_SETTINGS", "允许应用程序读取或写入安全系统设置。");
        descriptionMap.put("WRITE_SETTINGS", "允许应用程序读取或写入系统设置。");
        descriptionMap.put("WRITE_SYNC_SETTINGS", "允许应用程序写入同步设置。");
        descriptionMap.put("WRITE_VOICEMAIL", "允许应用程序修改和删除系统中的现有语音邮件。");

        // The try also covers a package that is not installed, which throws NameNotFoundException.
        // In that case nothing has been appended and an empty string is returned.
        try {
            // The GET_PERMISSIONS flag is what fills requestedPermissions and
            // requestedPermissionsFlags. If the package requests no permissions,
            // requestedPermissions is null, and the length read below throws, which the catch
            // absorbs.
            PackageInfo info = this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);

            // Counts only the granted permissions, so the numbering stays 1, 2, 3 with no gaps
            // even when some requested permissions are skipped.
            int order = 1;
            // The two arrays are parallel, so index i selects both a permission name and its
            // flags.
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                // list only the permissions currently granted
                if ((info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    String permission = info.requestedPermissions[i];
                    // Keeps the part after the last dot. For example, "android.permission.CAMERA"
                    // has its last dot before "CAMERA", so lastIndexOf + 1 points at "C" and the
                    // result is "CAMERA". A name with no dot gives -1 + 1 = 0, so the whole string
                    // is kept.
                    permission = permission.substring(permission.lastIndexOf(".") + 1);
                    // The lookup uses only the short name, so a permission from any namespace that
                    // ends in a listed name gets that description.
                    if (descriptionMap.containsKey(permission)) {
                        // A listed name becomes "NAME:description". An unlisted name, for example
                        // a custom permission, is shown without a description.
                        permission += ":" + descriptionMap.get(permission);
                    }
                    // The post-increment uses the current number before advancing it. The first
                    // granted CAMERA produces "1. CAMERA:" followed by its text and a newline, and
                    // the next line starts with "2. ".
                    bulider.append(order++ + ". " + permission + "\n");
                }
            }
        } catch (Exception e) {
            // The error is only printed, so a caller cannot tell a failed lookup from a package
            // that has no granted permissions.
            e.printStackTrace();
        }
        // Every line, including the last, ends in a newline, and the result is an empty string
        // when nothing qualified.
        return bulider.toString();
    }

    /**
     * Needs the same API level as buildDebugItems because it calls that method.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById below, otherwise the RecyclerView cannot be found.
        setContentView(R.layout.activity_debug_list);
        // Fills debugItems before the adapter is created, so the list is already populated when
        // the adapter receives this activity.
        buildDebugItems();
        recyclerView = findViewById(R.id.debugRecyclerView);
        // LinearLayoutManager defaults to a vertical list, so items scroll top to bottom in
        // debugItems order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes the activity itself rather than the list, so the adapter reaches the list through
        // the activity.
        recyclerView.setAdapter(new DebugListAdapter(this));
    }
}
