/*
 * Bridges the Cocos2d-x game's native code and Android-side service wrappers. The static Java
 * methods are entry points called from native code, and the native declarations at the end are
 * callbacks back into it. Calls into payment, ad, analytics, sharing and KTPlay wrappers are
 * posted to the UI thread with runOnUiThread. Calls back into native code are posted with
 * runOnGLThread so they run on the game's GL thread. All methods share the static activity and
 * application fields, so these must be set before any method that uses them is called.
 */
package com.elvario.service;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.elvario.Zombie.util.TagAndAlisaUtil;
import com.elvario.Zombie.util.UrlUtils;
import com.drateno.android.sdk.open.Yodo1Analytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JniService {

    /**
     * Must hold the running game activity before any method that posts work is called; every
     * runOnUiThread and runOnGLThread call goes through it, and a null value makes the post throw
     * a NullPointerException.
     */
    public static Cocos2dxActivity activity = null;

    /**
     * Assigned only by initWithAppcation and read only by getLocalLanguage, as the context passed
     * to the language lookup.
     */
    public static Application application = null;

    public static int pushGiftId = 0;

    public static void onActivity(int action) {
    }

    public static void initWithAppcation(Application app) {
        application = app;
    }

    /**
     * Calls the native getUMengVersion and discards its result; any Exception it throws is printed
     * rather than passed to the caller.
     */
    public static void getTestValue() {
        try {
            getUMengVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void share(int id, String title, String content, String parameter) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FaceBookService.getInstance().faceBookShare();
            }
        });
    }

    /**
     * Reports success to native code through shareSuccess, posted to the GL thread so the native
     * callback runs on the game's own thread.
     */
    public static void pushSuccess() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                shareSuccess();
            }
        });
    }

    public static void upDateUM() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * In the normal branch the id goes unchanged to Yodo1Service.yd_pay on the UI thread, and this
     * method itself never calls paySuccess or payFail there.
     */
    public static void toPay(final int id) {
        boolean isDebug = PropertyService.getInstance()
                .getPropertie("isDebug").equals("1");
        Log.e("JniService", "" + id);
        // When the "isDebug" property is "1", the purchase is reported successful straight to
        // native code and the Drateno payment is skipped.
        if (isDebug) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    paySuccess();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Yodo1Service.getInstance().yd_pay(id);
                }
            });
        }
    }

    public static void moreGame() {
    }

    public static void google_playVideo() {
        Log.e("google_playVideo", "播放视频广告");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Service.getInstance().showVideo();
            }
        });
    }

    public static void google_showBanner() {
        Log.e("google_showBanner", "播放插屏广告");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Service.getInstance().showBanner();
            }
        });
    }

    /**
     * Finishes the activity and then ends the whole process with System.exit(0), so the process
     * stops even if other threads are still running.
     */
    public static void exitGame() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                System.exit(0);
            }
        });
    }

    /**
     * The id is joined to an empty string, so a null id is sent as the text "null" instead of
     * failing; no parameters are attached.
     */
    public static void onEvent(final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("JniService", "onEvent1111111111");
                Yodo1Analytics.eventAnalytics("" + id, null);
            }
        });
    }

    /**
     * The value must contain at least one comma: "key,value" for one pair or
     * "key1,value1,key2,value2" for two, with every value stored as a String.
     */
    public static void onEventNew(final String id, final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //上报事件 key--value 没有就不传
                Log.e("onEventNew", "id:" + id + " --- value:" + value);
                HashMap<String, Object> map = new HashMap<String, Object>();
                // String.split drops trailing empty strings, so "level,5,," gives two parts and
                // the second pair is skipped; a value with no comma gives one part, and reading
                // s[1] is then out of range.
                String[] s = value.split(",");
                // Example: "level,5,coin,100" gives {level=5, coin=100}; ",,coin,100" has an empty
                // first key, so the first pair is skipped and the second is kept.
                if (!s[0].isEmpty()) {
                    map.put(s[0], s[1]);
                }
                // The second pair is read only when there are at least four parts; a fifth or
                // later part is ignored.
                if (s.length >= 4) {
                    if (!s[2].isEmpty()) {
                        map.put(s[2], s[3]);
                    }
                }
                // Logs only the value under the first key, even when two pairs were added.
                Log.e("MAP", "ID:" + id + "----map:" + map.get(s[0]));
                Yodo1Service.getInstance().eventStatistical(id, map);
            }
        });

    }

    /**
     * Dispatches by type: 0 reports a mission event chosen by id, 2 reports virtual currency use,
     * 3 reports a counting event, and 1 only logs.
     */
    public static void onEvent(final String id, final String num,
                               final int type) {
        Log.e("OnEvent", "OnEvent222222");
        // An empty num skips every type, including type 3, which does not read num.
        if (!"".equals(num)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type == 0) {

                            //关卡
                            String bCross = num.substring(0, num.length() - 1);
                            String mCross = num.substring(num.length() - 1, num.length());
                            String crossId = bCross + "_" + mCross;
                            // Here id must parse as an int; a non-numeric id throws
                            // NumberFormatException, caught below, and ids other than 1003, 1004
                            // and 1005 report nothing.
                            switch (Integer.parseInt(id)) {
                                case 1003://关卡开始
                                    Log.e("JniService", "关卡开始 id ：" + id);

                                    Yodo1Analytics.missionBegin(crossId);
                                    break;
                                case 1004://关卡失败
                                    Log.e("JniService", "关卡失败 id ：" + id);
                                    Yodo1Analytics.missionFailed(crossId, "");
                                    break;
                                case 1005://关卡结束
                                    Log.e("JniService", "关卡结束 id ：" + id);
                                    Yodo1Analytics.missionCompleted(crossId);
                                    break;
                                default:
                                    break;
                            }

                        } else if (type == 1) { //获得虚拟币
                            Log.e("JniService", "获得虚拟币 id ：" + id + "num=" + num);
                        } else if (type == 2) { //消耗虚拟币
                            Log.e("JniService", "消耗虚拟币 id ：" + id + "num=" + num);
                            // num is parsed as a double, so "30" reports an amount of 30.0, with
                            // the item count fixed at 1.
                            Yodo1Analytics.onUse(id, 1, Double.parseDouble(num));
                        } else if (type == 3) { //计数事件
                            Log.e("JniService", "计数事件 id ：" + id);
                            Yodo1Analytics.eventAnalytics(id, null);
                        }
                    } catch (Exception e) {
                        // Any parse failure from the branches above is printed here and that event
                        // is dropped, without reaching the caller.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void httpUrl(final String id) {
        // Runs on the calling thread; unlike most entry points here, nothing is posted to the UI
        // thread.
        NetService.httpUrl(id);
    }

    public static void customerDial() {
        String customerNumber = PropertyService.getInstance().getPropertie(
                "customerNumber");
    }

    /**
     * Builds two tags and sends them on the calling thread: with channelId "7" and tag "3", the
     * set is {"channelId_7", "rmblevel_3"}; the prefixes differ, so the set always has two
     * entries.
     */
    public static void setPushTag(String tag) {
        String channelId = PropertyService.getInstance().getPropertie(
                "channelId");
        Set<String> tags = new HashSet<String>();
        tags.add("channelId_" + channelId);
        tags.add("rmblevel_" + tag);

        TagAndAlisaUtil.setTags(activity, tags);
    }

    public static void downGameURL() {
        String channelId = PropertyService.getInstance().getPropertie(
                "channelId");
        String serviceUrl = PropertyService.getInstance().getPropertie(
                "gameServiceUrl");

        // The gameServiceUrl property is joined with no separator, so it has to end with a slash
        // for the path to be well formed.
        UrlUtils.LoadUrl(activity, serviceUrl
                + "assign/toAssignPage.action?channelId=" + channelId);
    }

    /*************************************************************************
     *
     * //添加KT支持
     *************************************************************************/
    public static boolean isShowKT() {
        // Always returns false after logging.
        Log.e("JniService", "isShowKT");
        return false;
    }

    /**
     * Opens the KTPlay view through KTPlayService on the UI thread.
     */
    public static void showKT() {
        Log.e("JniService", "showKT");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KTPlayService.getInstance().showKT();
            }
        });
    }

    public static void closeKT() {
        Log.e("JniService", "closeKT");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showKTTip(final boolean isTip) {
        Log.e("JniService", "showKTTip");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Submits the score through Yodo1Service.commitScore on the UI thread.
     */
    public static void reportDScore(final int score, final String tag, final String idx) {
        Log.e("JniService", "reportDScore");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //上報 排行榜 score
                Yodo1Service.getInstance().commitScore(score);
            }
        });
    }

    public static void globaLeader(final String idx, final int startIndex, final int count) {
        Log.e("JniService", "globaLeader");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showRedemptionView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KTPlayService.getInstance().showRedemptionView();
            }
        });
    }

    public static void requestInterstitial(final String idx) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showInterstitial(final String idx) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void requestUmengValue(final String key) {
        // The value is read on the calling thread before anything is posted; only the hand-off to
        // native code waits for the GL thread, where key and value arrive together.
        final String value = Yodo1Service.getInstance().getUmengParams(key);
        Log.e("JniService", "key " + key + " --------- value : " + value);
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                sendUmengValue(key, value);
            }
        });
    }

    public static void getLocalLanguage() {
        final int id = Yodo1Service.getInstance().getLocalLuaguage(application);
        Log.e("JniService", "getLocalLanguage   id == " + id);
        // Only an id of 19 is passed to native code; any other id is logged and dropped, so native
        // code hears nothing in that case.
        if (id == 19) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    sendLocalLanguage(id);
                }
            });
        }
    }

    public static void requestPriceDisplay() {
        final String str = Yodo1Service.getInstance().getJsonString();
        // A null or empty string means no price data yet, and this call only requests product
        // data, sending nothing to native code; the caller has to ask again later.
        if (str != null && !"".equals(str)) {
            Log.e("STR", "Str:" + str);
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    sendPriceDiaplay(str);
                }
            });
        } else {
            // 价格数据还没有，先请求商品数据
            Log.e("JniService", "requestProductsData");
            try {
                Yodo1Service.getInstance().requestProductsData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void evaluation() {
        // Runs on the calling thread, with no post to the UI thread.
        Yodo1Service.getInstance().yd_evaluation();
    }
    /*************************************************************************
     *
     * //JNI调用
     *************************************************************************/

    public static native int getUMengVersion();
    /**
     * These are resolved through JNI from the loaded native library, and calling one before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    public static native void setTest(int id);
    public static native void shareSuccess();
    public static native void shareFail();
    public static native void paySuccess();
    public static native void payFail();
    public static native void downloadFinished(int id);// 更新完成
    public static native void setSound(boolean music, boolean sound);
    public static native void resumeSound();
    public static native void leader(String idx, String data);

    //远程推送礼品
    public static native void setPushGift(int giftId);

    //上报分数结果
    public static native void callReportDScore(boolean isSuccess);

    //打开推广的跳转地址
    public static native void deepLink(String url);

    //http请求的返回消息

    public static native void httpResponseMsg(String msg);

    //表示当前设备是否有可用的kt tip图标
    public static native void isShowKTTip(boolean isTip);

    //google插屏广告的播放
    public static native void googleVideoSuccess();
    public static native void googleBannerSuccess();
    public static native void googleVideoFail();
    public static native void sendUmengValue(String key, String value);
    //发送国际化数字
    public static native void sendLocalLanguage(int id);
    //发送Json
    public static native void sendPriceDiaplay(String json);
    //获取当前应用的签名
    public static native String signData(Context context);
    //更新活动奖励
    public static native void receiveReward(String str);
    public static native void updateNavicat(String str, int experience);
}
