/*
 * Launch screen that fetches remote ad configuration, decides whether ads show, and then either
 * displays a full-screen splash ad or opens MainActivity. initView starts one of two config
 * requests, loadAdConfig or loadConfigFallback. Each writes AppConfig.adClosed, AppConfig.vacation
 * and BaseAdActivity.adIntervalMs from the reply and then calls jumpNext. After 500 ms jumpNext
 * calls checkAdSdk, which starts analytics and the ad SDK when ads are on and loads the splash ad.
 * Ad errors, timeout, skip, countdown end, SDK init failure and closed ads all end in gotoMain.
 * Both requests share retryCount.
 */
package com.norvefen.audio.editing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.h_2;
import com.norvefen.audio.editing.MainActivity;
import com.norvefen.audio.editing.base.BaseActivity;
import com.norvefen.audio.editing.common.AdManager;
import com.norvefen.audio.editing.common.AppConfig;
import com.norvefen.audio.editing.common.BaseAdActivity;
import com.norvefen.audio.editing.common.ScreenUtils;
import com.norvefen.audio.editing.entity.AdConfigModel;
import com.norvefen.audio.editing.entity.ApiConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import l.f.i.p;
import l.f.i.r;

import peiyin.zhi.ying.editing.R;

public class LauncherActivity extends BaseActivity {

    /**
     * Starts at 1 and is raised before each retry. Failures at counts 1 and 2 retry, and the
     * failure at count 3 calls jumpNext, so a config request is tried three times in all. Both
     * request methods share this counter.
     */
    private int retryCount = 1;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * When true, loadSplashAd asks for an ad four fifths of the screen height.
     */
    private boolean shrinkAd = false;
    private TTAdNative adNative;

    /**
     * Every ad exit path lands here. finish is overridden below, so leaving this screen plays no
     * transition animation.
     */
    private void gotoMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    private void loadAdConfig() {
        // Queries ApiConfig.queryConfigByKey with the key from AppConfig.getConfigKey() and parses
        // the reply as AdConfigModel. The override e handles the parsed model and onError handles
        // failures.
        r request = p.n(ApiConfig.queryConfigByKey);
        request.q("key", AppConfig.getConfigKey());
        request.b(AdConfigModel.class)
                .g(h_2.c(this))
                .a(new h.a.a.g.a<AdConfigModel>() {


                    @Override
                    public void e(AdConfigModel adConfigModel) {

                        // The map is read only when the code is 200 and obj is non-null. Otherwise
                        // adClosed is set to getCloseAd() == 1, and vacation and the ad interval
                        // keep their earlier values.
                        if (adConfigModel.getCode() == 200) {

                            Map<String, String> map = adConfigModel.getObj();

                            if (map != null) {

                                String realStatus = map.get("status");

                                // Ads close outright when status is "0" and the map entry named
                                // after this build's channel equals "1.2", ignoring case. For
                                // example, channel "vivo", status "0" and vivo "1.2" give adClosed
                                // true.
                                if ("0".equals(realStatus) && "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                    AppConfig.adClosed = true;
                                } else {

                                    String target = getString(R.string.channel);

                                    // For the huawei and vivo channels, a closeAd other than -1
                                    // decides: 1 closes ads and any other value opens them. Other
                                    // channels, or a closeAd of -1, close ads only when the
                                    // channel's map entry is "1.2". For example, channel "oppo"
                                    // with closeAd 1 and oppo "1.0" leaves ads open.
                                    if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(target) || "vivo".equals(target))) {
                                        AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
                                    } else {
                                        AppConfig.adClosed = "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                    }

                                }


                                // vacation starts from the model, is forced to 0 when status is
                                // "0", and a meizu entry of "1" or "2" then overrides both. For
                                // example, a model value of 2 with status "0" and meizu "1" ends
                                // as 1.
                                AppConfig.vacation = adConfigModel.getVacation();


                                if ("0".equals(realStatus)) {
                                    AppConfig.vacation = 0;
                                }


                                String meizu = map.get("meizu");

                                if ("1".equals(meizu)) {

                                    AppConfig.vacation = 1;

                                } else if ("2".equals(meizu)) {


                                    AppConfig.vacation = 2;
                                }

                                String intervalTime = map.get("baidu");


                                if (!TextUtils.isEmpty(intervalTime)) {


                                    try {

                                        // The baidu entry is read as minutes: "3" becomes 3 * 60 *
                                        // 1000 = 180000 ms. A value that does not parse as a
                                        // number leaves the previous interval in place.
                                        BaseAdActivity.adIntervalMs = Integer.parseInt(intervalTime) * 60 * 1000;

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {

                                AppConfig.adClosed = adConfigModel.getCloseAd() == 1;

                            }
                        } else {

                            AppConfig.adClosed = adConfigModel.getCloseAd() == 1;

                        }

                        // Runs after every reply that arrives, whatever its code, so the launch
                        // always moves on once the server answers.
                        jumpNext();

                    }

                    @Override
                    public void onError(Throwable e) {


                        // With retryCount starting at 1, this gives two retries before moving on
                        // with whatever AppConfig already holds.
                        if (retryCount > 2) {
                            jumpNext();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets up analytics with this build's channel string and automatic page collection. In this
     * class it is called only from checkAdSdk, and only when ads are on.
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /* 检查广告配置*/
    private void checkAdSdk() {
        // Closed ads go straight to MainActivity. Otherwise, if the ad SDK is already initialized,
        // the splash ad loads at once; if not, the app waits for AdManager.initSdk.
        if (!AppConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {

                AdManager.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // On init failure, ads are marked closed in the shared config before
                        // leaving for MainActivity.
                        AppConfig.adClosed = true;
                        gotoMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });

            }
        } else {
            gotoMain();
        }

    }


    private void loadSplashAd() {

        // The express view takes its size in dp, the image in pixels.
        float widthDp = ScreenUtils.getScreenWidthDp(this);

        // The image size is given in raw pixels. The express height is the same pixel height
        // converted with px2dp.
        int realWidth = ScreenUtils.getScreenWidth(this);

        int realHeight = ScreenUtils.getScreenHeight(this);
        float height = ScreenUtils.px2dp(this, realHeight);


        if (shrinkAd) {

            // With shrinkAd, both heights are cut to 4/5; for example, 2000 px becomes 1600 px and
            // 800 dp becomes 640 dp.
            height = height * 4 / 5.0f;
            realHeight = (int) (realHeight * 4 / 5.0f);

        }


        adNative = AdManager.getManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(widthDp, height)
                .setImageAcceptedSize(realWidth, realHeight)


                .build();

        //请求广告,调用开屏广告异步请求接口,对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                // A load error is logged and the app moves on to MainActivity without retrying.
                gotoMain();
            }

            @Override
            public void onTimeout() {
                gotoMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns here, before any view or listener is attached.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only while the container is bound and the activity is
                // not finishing. Otherwise the app opens MainActivity, but the listeners below are
                // still set on the ad.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);

                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If config has ads closed while an ad still loaded, the container and the ad
                    // view are both made non-clickable and disabled, so the ad is shown but
                    // ignores taps.
                    if (AppConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                } else {
                    gotoMain();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skip and countdown end both lead to MainActivity; clicks and impressions
                        // are only logged.
                        gotoMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        gotoMain();
                    }
                });

                // Only download-type ads get a download listener. Its only state, started, flips
                // on the first progress callback.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {


                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }


        }, 3000);
    }

    /**
     * Sends the same request as loadAdConfig but with a fixed key. On success it also copies
     * appName and the huawei, vivo, xiaomi, oppo and three entries into AppConfig. Unlike
     * loadAdConfig, a status of "0" here only resets vacation and does not by itself close ads.
     */
    private void loadConfigFallback() {
        r request = p.n(ApiConfig.queryConfigByKey);
        request.q("key", "peiyin.zhi.ying.editing");
        request.b(AdConfigModel.class)
                .g(h_2.c(this))
                .a(new h.a.a.g.a<AdConfigModel>() {


                    @Override
                    public void e(AdConfigModel adConfigModel) {

                        if (adConfigModel.getCode() == 200) {

                            Map<String, String> map = adConfigModel.getObj();

                            if (map != null) {


                                AppConfig.setAppName(map.get("appName"));
                                AppConfig.setHuawei(map.get("huawei"));
                                AppConfig.setVivo(map.get("vivo"));
                                AppConfig.setXiaomi(map.get("xiaomi"));
                                AppConfig.setOppo(map.get("oppo"));
                                AppConfig.setThree(map.get("three"));


                                String target = getString(R.string.channel);

                                if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(target) || "vivo".equals(target))) {
                                    AppConfig.adClosed = adConfigModel.getCloseAd() == 1;
                                } else {
                                    AppConfig.adClosed = "1.2".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                }


                                AppConfig.vacation = adConfigModel.getVacation();


                                String realStatus = map.get("status");

                                if ("0".equals(realStatus)) {
                                    AppConfig.vacation = 0;
                                }


                                String meizu = map.get("meizu");

                                if ("1".equals(meizu)) {

                                    AppConfig.vacation = 1;

                                } else if ("2".equals(meizu)) {


                                    AppConfig.vacation = 2;
                                }

                                String intervalTime = map.get("baidu");


                                if (!TextUtils.isEmpty(intervalTime)) {


                                    try {

                                        BaseAdActivity.adIntervalMs = Integer.parseInt(intervalTime) * 60 * 1000;

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {

                                AppConfig.adClosed = adConfigModel.getCloseAd() == 1;

                            }
                        } else {

                            AppConfig.adClosed = adConfigModel.getCloseAd() == 1;

                        }

                        jumpNext();

                    }

                    @Override
                    public void onError(Throwable e) {


                        if (retryCount > 2) {
                            jumpNext();
                        } else {
                            retryCount++;
                            // Uses the same retryCount as loadAdConfig, so attempts made by either
                            // request count toward the same limit of three.
                            loadConfigFallback();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void jumpNext() {


        // Without a splash code id there is nothing to request, so ads are forced closed and
        // checkAdSdk goes straight to MainActivity.
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adClosed = true;

        }
        new Handler().postDelayed(() -> {
            checkAdSdk();
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {


        int flag = getIntent().getFlags();
        // If the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was
        // brought forward. This screen then closes instead of starting a second config and ad
        // cycle.
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }


        // Resets the shared ad timing state in BaseAdActivity for a fresh launch, before any
        // config is read.
        BaseAdActivity.lastAdTime = 0L;

        BaseAdActivity.coldStart = true;


        // The keyed request runs only when the config key is not "1" and a splash code id exists;
        // in every other case the fallback request runs.
        if (!"1".equals(AppConfig.getConfigKey()) && !TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            loadAdConfig();
        } else {

            loadConfigFallback();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finish removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content view is set, so both window
        // calls come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view so the container no longer holds it once the activity is
        // destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
