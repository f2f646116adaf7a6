/*
 * Sends the user to an update for this app and installs it. appUpdate picks a store route from the
 * app's channel, and each store route opens a store page for this package. When the store activity
 * cannot be found, backgroundUpdate downloads the APK from Constant.DownLoadUrl through
 * OkDownload. If the downloaded file has this app's package name and signing certificates,
 * installApk hands it to the system installer; if not, or if the download fails, browserUpdate
 * opens the same URL in a browser. The separate static helpers open a given package in a store,
 * check whether a package is installed, and compare the installed version code with a server
 * version.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.helper.ChannelHelper;
import com.brasaro.yunhulu.business.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUpdateUtil {

    private String yingyongbao = "com.tencent.android.qqdownloader";// 应用宝
    private String qh360 = "com.qihoo.appstore";// 360手机助手
    private String baidu = "com.baidu.appsearch";// 百度手机助手
    private String xiaomi = "com.xiaomi.market";// 小米应用商店
    private String huawei = "com.huawei.appmarket";// 华为应用商店
    private String googleplay = "com.android.vending";// 谷歌应用商店
    private String meizu = "com.meizu.mstore";// 魅族应用商店
    private String wandoujia = "com.wandoujia.phoenix2";// 豌豆荚
    private String zhushou91 = "com.dragon.android.pandaspace";// 91手机助手
    private String ppzhushou = "com.pp.assistant";// pp手机助手
    private String oppo = "com.oppo.market";// OPPO应用商店
    private String vivo = "com.bbk.appstore";// VIVO应用商店
    private String sougou = "com.sogou.androidtool";// 搜狗手机助手
    private String sangsung = "com.sec.android.app.samsungapps";// 三星应用商店
    private String lianxiang = "com.lenovo.leos.appstore";// 联想应用商店
    private String zhongxing = "zte.com.market";// 中兴应用商店
    private String anzhi = "com.hiapk.marketpho";// 安智应用商店
    private String yingyonghui = "com.yingyonghui.market";// 应用汇应用商店
    private String jifeng = "com.mappn.gfan";// 机锋应用商店

    // 在允许的情况下调用系统下载或者应用商店
    public static void appUpdate(Activity activity) {
        // Only an exact, case-sensitive match on that channel string takes the vendor-store route;
        // every other value, null included, uses the generic market URI.
        String channel = ChannelHelper.getChannel(activity);
        if ("Samsung".equals(channel)) {
            goToSamsungappsMarket(activity);
        } else {
            goToMarket(activity);
        }
    }

    /**
     * 应用商店
     *
     * @param activity
     */
    public static void goToMarket(Activity activity) {
        // The market scheme is resolved by whichever installed store app registers for it. With no
        // such app, startActivity throws ActivityNotFoundException and the flow falls back to the
        // background download.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            backgroundUpdate(activity);
        }
    }

    /**
     * 检查权限列表
     */
    private void checkRWStoragePerms(Activity activity) {
        //关于6.0行为的适配工作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//未获取到相关权限，去获取权限
            // The request code is 0, so the result arrives in this activity's
            // onRequestPermissionsResult. Activity.requestPermissions exists only from API 23,
            // which is why the SDK check above comes first.
            activity.requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 0);
        }
    }

    /**
     * 进入三星应用商店
     */
    private static void goToSamsungappsMarket(Activity activity) {
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="
                + activity.getPackageName());
        Intent intent = new Intent();
        // This names an explicit component in the store's package, so no chooser appears. If that
        // package or activity is missing, the catch below starts the background download.
        intent.setClassName("com.sec.android.app.samsungapps",
                "com.sec.android.app.samsungapps.Main");
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            backgroundUpdate(activity);
        }
    }

    /**
     * 进入OPPO应用商店
     *
     * @param context
     */
    private static void gonToOppoAppsMarket(Activity context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName() + "&caller=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        // The value 0 means no store was found, 1 means the older package and 2 the newer one.
        // When neither is installed, the background download starts and the value stays 0, so no
        // intent is launched. The startActivity calls below are not in a try block, so an
        // ActivityNotFoundException from them reaches the caller.
        int chooseMarket = 0;
        // 检测顺序 ，先检测老版本 -> 新版本 -> 是否装有应用商店
        try {
            packageManager.getApplicationInfo("com.oppo.market", 0);
            chooseMarket = 1;
        } catch (PackageManager.NameNotFoundException e) {

            try {
                packageManager.getApplicationInfo("com.heytap.market", 0);
                chooseMarket = 2;
            } catch (PackageManager.NameNotFoundException e1) {
                backgroundUpdate(context);
            }
        }
        if (2 == chooseMarket) {
            intent.setPackage("com.heytap.market");
            context.startActivity(intent);
        } else if (1 == chooseMarket) {
            intent.setPackage("com.oppo.market");
            context.startActivity(intent);
        }
    }


    /**
     * 后台下载
     */
    private static void backgroundUpdate(Activity context) {
        // The request targets the same fixed URL that browserUpdate later opens, so both fallbacks
        // fetch one file.
        GetRequest<File> request = OkGo.<File>get(Constant.DownLoadUrl)
                .headers("aaa", "111")
                .params("bbb", "222");


        // The URL is also the task tag, so requesting it again refers to the same stored download
        // task; restart() downloads it anew, so a finished earlier download is not offered again.
        OkDownload.request(Constant.DownLoadUrl, request)
                .priority(0)
                .save()
                .register(new DownloadListener("apk") {

                    @Override
                    public void onStart(Progress progress) {
                        ToastUtil.shortToast("后台下载中...");

                    }

                    @Override
                    public void onProgress(Progress progress) {
                        String currentSize = Formatter.formatFileSize(context, progress.currentSize);
                        String totalSize = Formatter.formatFileSize(context, progress.totalSize);

                    }

                    @Override
                    public void onError(Progress progress) {
                        // A failed download falls straight through to the browser, so the user
                        // still gets an update path.
                        ToastUtil.shortToast("下载失败，将从浏览器更新");
                        browserUpdate(context);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // A null file, or an APK whose package name or signing certificates differ
                        // from the running app's, never reaches the installer and goes to the
                        // browser instead.
                        if (file != null && hasSameSignature(context, file.getAbsolutePath())) {
                            installApk(context, file.getAbsolutePath());
                        } else {
                            ToastUtil.shortToast("下载失败，将从浏览器更新");
                            browserUpdate(context);
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }


                })
                .restart();
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private static boolean hasSameSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the APK on disk and returns null when the file is not a
        // readable package, which the check below treats as a mismatch.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two Signature arrays element by element, in order. An APK
            // with two signers matches only if both certificates appear in the same order as in
            // the installed app; a one-signer APK never matches a two-signer install.
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 浏览器更新
     */
    private static void browserUpdate(Context context) {
        Uri uri = Uri.parse(Constant.DownLoadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The flag is needed because a plain Context that is not an Activity cannot start an
        // activity without a new task. Nothing catches the exception if no app handles the URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 安装apk
     */
    public static void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否是7.0
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is accepted, and the installer is started in a new
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);

    }

    /**
     * 根据包名跳转到应用市场
     *
     * @param activity
     * @param packageName 要跳转应用的包名
     */
    public static void goToMarket(Activity activity, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            /**
             * 通过应用宝打开详情页
             */
            intent.setClassName("com.tencent.android.qqdownloader",
                    "com.tencent.pangu.link.LinkProxyActivity");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装某应用
     *
     * @param activity
     * @param packageName
     */
    public static boolean isAvilible(Activity activity, String packageName) {
        final PackageManager packageManager = activity.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0, size = pinfo.size(); i < size; i++) {
                packageNames.add(pinfo.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 判断当前版本与服务器新版本的大小
     *
     * @param activity      当前Activity
     * @param serviceVersion 服务器的新版本号
     */
    public static boolean needUpdate(Activity activity, int serviceVersion) {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            // The comparison is strict. With an installed versionCode of 12, a server version of
            // 13 returns true, while 12 or 11 returns false. A failed lookup also returns false,
            // so an error never triggers an update.
            if (packageInfo.versionCode < serviceVersion) {

                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
