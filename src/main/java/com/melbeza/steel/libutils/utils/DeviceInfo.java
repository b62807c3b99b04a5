/*
 * Static helpers that report device facts: screen metrics and dp/px/sp conversion, CPU ABI, local
 * IPv4, MAC and DNS addresses, OS versions, a user-agent string and the soft-keyboard height.
 * Display values are read from the application's resources through getDisplayMetrics and cached in
 * static fields on first use. So MelbezaBaseApplication.instance must be set before any conversion
 * method runs, and the first values read are kept for the life of the process. The /proc/cpuinfo
 * text is cached in a static field and the keyboard height in the default PreferenceStore. The MAC
 * lookup builds on getLocalIpAddress, and the user agent combines NetworkUtils with the label map
 * filled in the static block.
 */
package com.melbeza.steel.libutils.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.NetworkUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

public class DeviceInfo {

    private static final String TAG = "DeviceInfo";

    private static final String DEFAULT_STORE = "obiew";

    /**
     * Reference density that scaleDimension and createBitmapOptions treat as scale 1.0; equal to
     * DENSITY_XHDPI.
     */
    public static final int BASE_DENSITY_DPI = 320;
    public static final int DENSITY_MDPI = 160;
    public static final int DENSITY_HDPI = 240;
    public static final int DENSITY_XHDPI = 320;
    public static final int DENSITY_XXHDPI = 480;

    /**
     * Filled lazily by getDisplayMetrics from the application resources and reused afterwards.
     */
    private static DisplayMetrics cachedMetrics = null;

    /**
     * -1 marks the scale as not yet computed; getDensityScale recomputes while it is not positive.
     */
    private static float densityScale = -1;

    /**
     * -1 marks the density as not yet read; getDensityDpi fills it on first call.
     */
    private static int cachedDensityDpi = -1;
    private static final String SOFTINPUT_HEIGHT_KEY = "softinput_height";
    private static final int DEFAULT_SOFT_INPUT_HEIGHT = 200;

    /**
     * Maps NetworkUtils types to the labels that end the user-agent string; a type missing here
     * shows up there as the text "null".
     */
    private static HashMap<NetworkUtils.NetworkType, String> networkTypeNames = new HashMap<>();

    static {
        networkTypeNames.put(NetworkUtils.NetworkType.WIFI, "WIFI");
        networkTypeNames.put(NetworkUtils.NetworkType.MOBILE, "MOBILE");
        networkTypeNames.put(NetworkUtils.NetworkType.NOTHING, "NOTHING");
    }

    private static boolean isIpv4(String ip) {
        return IPV4_PATTERN.matcher(ip).matches();
    }

    private static final Pattern IPV4_PATTERN = Pattern
            .compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

    /**
     * Renders each byte as two lowercase hex digits, so 0x0A gives "0a" and (byte)0xF3 gives "f3".
     * The & 0xff mask stops a negative byte from sign-extending into "fffffff3", and single-digit
     * results get a leading zero.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        int digital;

        for (byte aByte : bytes) {
            digital = aByte & 0xff;
            String hexstr = Integer.toHexString(digital);
            if (hexstr.length() == 1) {
                md5str.append("0").append(hexstr);
            } else {
                md5str.append(hexstr);
            }
        }

        return String.valueOf(md5str);
    }

    public static int getScreenWidth(Activity activity) {
        return getActivityDisplayMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getActivityDisplayMetrics(activity).heightPixels;
    }

    /**
     * Rounds to nearest: with density 3.0, 100 px gives 33.33 + 0.5, truncated to 33 dp.
     */
    public static int pxToDp(int px) {
        float density = getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Measures the activity's default display afresh on each call, unlike the cached application
     * metrics.
     */
    private static DisplayMetrics getActivityDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics getDisplayMetrics() {
        if (null == cachedMetrics) {
            cachedMetrics = MelbezaBaseApplication.instance.getResources().getDisplayMetrics();
        }
        return cachedMetrics;
    }

    /**
     * Returns the first non-loopback address that passes the IPv4 pattern, walking interfaces in
     * enumeration order. IPv6 addresses are skipped, and null comes back when none is found or
     * enumeration throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(intf.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipStr = inetAddress.getHostAddress();
                        if (isIpv4(ipStr)) {
                            return ipStr;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + "-" + Build.MODEL;

    }

    /**
     * With density 2.75, 10 dp becomes 27.5 + 0.5 = 28 px; adding 0.5 before the int cast rounds
     * positive values to nearest.
     */
    public static int dpToPx(int dp) {
        float density = getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * getDisplayMetrics().density;
    }

    /**
     * Uses scaledDensity, which follows the user's font-size setting, so the result can differ
     * from dpToPxFloat for the same number.
     */
    public static float spToPx(float sp) {
        return getDisplayMetrics().scaledDensity * sp;
    }

    private static String[] cpuInfo = null;

    /**
     * Reads the first two lines of /proc/cpuinfo. info[0] joins every whitespace-separated token
     * from the third on, each followed by a space, and info[1] is the third token of the second
     * line. A first line "Processor : ARMv7 Processor" gives info[0] = "ARMv7 Processor ". The
     * array is cached only when reading succeeds; an IOException leaves the cache null, so this
     * call returns null and the next one tries again.
     */
    public static String[] getCpuInfo() {
        if (null == cpuInfo) {
            String[] info = new String[]{"", ""};
            try {
                FileReader fr = new FileReader("/proc/cpuinfo");
                BufferedReader br = new BufferedReader(fr, 8192);
                String[] arrayOfString = br.readLine().split("\\s+");

                for (int i = 2; i < arrayOfString.length; i++) {
                    info[0] = info[0] + arrayOfString[i] + " ";
                }

                arrayOfString = br.readLine().split("\\s+");
                info[1] = info[1] + arrayOfString[2];
                br.close();
                fr.close();
                cpuInfo = info;
            } catch (IOException e) {
            }
        }
        return cpuInfo;
    }

    /**
     * Substring test on the lowercased ABI: "armeabi-v7a" and "arm64-v8a" both count as ARM, while
     * a null or empty ABI gives false.
     */
    public static boolean isArmCpu() {
        String cpuAbic = getCpuAbi();
        if (TextUtils.isEmpty(cpuAbic)) {
            return false;
        }
        return cpuAbic.contains("arm");
    }

    /**
     * Only "v7" is looked for, so "armeabi-v7a" gives true and "arm64-v8a" false.
     */
    public static boolean isArmV7() {
        String cpuAbic = getCpuAbi();
        if (TextUtils.isEmpty(cpuAbic)) {
            return false;
        }
        return cpuAbic.contains("v7");
    }

    /**
     * Prefers Build.CPU_ABI and falls back to the cached /proc/cpuinfo text only when that is
     * empty. Either way the result is lowercased, and it stays null or empty when both sources are
     * empty.
     */
    public static String getCpuAbi() {
        String cpuAbic = null;

        cpuAbic = Build.CPU_ABI;
        if (TextUtils.isEmpty(cpuAbic)) {
            String[] cputStrings = DeviceInfo.getCpuInfo();
            if (null != cputStrings && !TextUtils.isEmpty(cputStrings[0])) {
                cpuAbic = cputStrings[0].toLowerCase();
            }
        } else {
            cpuAbic = cpuAbic.toLowerCase();
        }

        return cpuAbic;
    }

    public static int getDensityDpi() {
        if (cachedDensityDpi < 0) {
            cachedDensityDpi = getDisplayMetrics().densityDpi;
        }
        return cachedDensityDpi;
    }

    /**
     * Resolves the interface that owns the address from getLocalIpAddress, has the Reflector
     * invoke getHardwareAddress on it and hex-encodes the bytes. Any exception along the way is
     * printed and the empty string is returned.
     */
    public static String getMacAddress() {
        String str = "";

        final Reflector reflector = new Reflector();

        try {
            NetworkInterface nif = NetworkInterface.getByInetAddress(InetAddress
                    .getByName(getLocalIpAddress()));
            byte[] macBytes = (byte[]) reflector.invokeMethodInferTypes(nif, "getHardwareAddress", new Object[0]);
            str = bytesToHex(macBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Only on Wi-Fi: the DHCP lease's dns1 and dns2 are formatted by IpUtils.intToIp and joined
     * with a comma. Other network types give the empty string.
     */
    public static String getDnsServers(Context context) {
        Context appContext = context.getApplicationContext();
        String ret = "";
        NetworkUtils.NetworkType nt = NetworkUtils.getNetworkType(appContext);
        if (nt == NetworkUtils.NetworkType.WIFI) {
            WifiManager wifiManager = (WifiManager) appContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            ret = IpUtils.intToIp(dhcpInfo.dns1)
                    + "," + IpUtils.intToIp(dhcpInfo.dns2);
        }
        return ret;
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * densityDpi divided by 320, computed once: 480 dpi gives 1.5 and 240 dpi gives 0.75.
     */
    private static float getDensityScale() {
        if (densityScale <= 0) {
            densityScale = getDisplayMetrics().densityDpi * 1.0f / BASE_DENSITY_DPI;
        }
        return densityScale;
    }

    /**
     * Scales a size given for 320 dpi and truncates: at 420 dpi the scale is 1.3125, so 100
     * becomes 131.
     */
    public static int scaleDimension(int sourceDimension) {
        return (int) (sourceDimension * 1.0f * getDensityScale());
    }

    /**
     * Makes BitmapFactory treat decoded images as 320 dpi and scale them to the device density.
     */
    public static BitmapFactory.Options createBitmapOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = BASE_DENSITY_DPI;
        options.inTargetDensity = DeviceInfo.getDensityDpi();
        return options;
    }

    /**
     * Like createBitmapOptions but with a caller-chosen source density, and it also sets
     * inScreenDensity; null options are left alone.
     */
    public static void setBitmapDensity(BitmapFactory.Options options, int inDensity) {
        if (options != null) {
            options.inScaled = true;
            options.inDensity = inDensity;
            options.inTargetDensity = DeviceInfo.getDensityDpi();
            options.inScreenDensity = options.inTargetDensity;
        }
    }

    /**
     * Joins the platform prefix, the application's hardware version and device name, a fixed
     * literal segment, the app version from SystemUtils and the network label, separated by
     * underscores. Null parts appear as the text "null".
     */
    public static String getUserAgent(Context context) {
        String hardwareVersion = MelbezaBaseApplication.hardwareVersion;
        String deviceName = MelbezaBaseApplication.deviceName;
        String version = SystemUtils.getSteelVersionName(context);
        String type = networkTypeNames.get(NetworkUtils.getNetworkType(context));
        String userAgent = "Android_" +
                hardwareVersion +
                "_" +
                deviceName +
                "_Weibo_" +
                version +
                "_" + type;
        return userAgent;
    }

    /**
     * Returns the stored height whenever a positive one exists. Otherwise it measures how far the
     * root view extends below the visible display frame, subtracting the navigation bar on API 20
     * and up. For example, root 2340, frame bottom 1400 and bar 126 give 814. Only positive
     * results are stored; 0 falls back to 200, and a negative value is returned as is.
     */
    public static int getSoftInputHeight(Activity activity) {
        int height = PreferenceStore.getDefault(activity)
                .getInt(SOFTINPUT_HEIGHT_KEY, 0);
        if (height > 0) {
            return height;
        }

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        height = activity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // the measured height may include the navigation bar
            height = height - getNavigationBarHeight(activity);
        }

        if (height > 0) {
            PreferenceStore.getDefault(activity
                    .getApplicationContext()).putInt(
                    SOFTINPUT_HEIGHT_KEY, height);
        }

        return height == 0 ? DEFAULT_SOFT_INPUT_HEIGHT : height;
    }

    /**
     * Difference between the real display height and the height given to apps, e.g. 2340 − 2214 =
     * 126, or 0 when the real height is not larger. getRealMetrics needs API 17, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getNavigationBarHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int rawHeight = dm.heightPixels;
        wm.getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;

        if (realHeight > rawHeight) {
            return realHeight - rawHeight;
        } else {
            return 0;
        }
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns "wifi" on Wi-Fi. Otherwise it returns the APN's typeName, or the empty string
        // when NetworkUtils reports no APN.
        String networkType = "";

        if (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI) {
            networkType = "wifi";
        } else {
            NetworkUtils.NetworkApn apn = NetworkUtils.getNetworkApn(context);
            if (apn != null) {
                networkType = apn.typeName;
            }
        }

        return networkType;
    }

}
