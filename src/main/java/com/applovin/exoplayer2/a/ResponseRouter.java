/*
 * Turns network and database callbacks into app state, picking its work from action and casting
 * target to whatever that work needs. For action 4, onResponse copies the splash JSON into
 * AppConfig's static fields and opens the next screen whether or not parsing worked; otherwise it
 * checks the filter response, caches it encrypted, appends its filters to ProPhotoEditing's static
 * list and reports the outcome once through the request's listener. apply marks cursor rows as
 * dropped in a SqliteEventStore, and then copies a finished Task into a TaskCompletionSource.
 * Because target is cast on each call, a router must only get calls that match its target.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import config.AppConfig;
import config.CryptoUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import metrics.DroppedEvent;

import models.FilterItem;

import network.FilterRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.fight.Activities.ProPhotoEditing;
import photo.editor.fight.Activities.SplashActivity2;

import preferences.PrefsHelper;

import reader.AssetCipherReader;

import store.SqliteEventStore;

/**
 * action selects the onResponse branch: 4 parses the splash configuration, and any other value
 * parses the filter list. target holds the matching screen or request.
 */
public final class ResponseRouter implements com.applovin.exoplayer2.l.p_2.a_2, SqliteEventStore.Function, Continuation, Response.Listener {
    /**
     * Chooses the onResponse branch: 4 for the splash configuration, any other value for the
     * filter list. invoke, apply and then ignore it.
     */
    public final int action;
    /**
     * Cast on each call: a SplashActivity2 or FilterRequest for onResponse, a SqliteEventStore for
     * apply, a TaskCompletionSource for then; a wrong type throws ClassCastException at that call.
     */
    public final Object target;

    /**
     * Both target and obj are cast here, so they must have the expected types or
     * ClassCastException is thrown.
     */
    @Override
    public final void invoke(Object obj) {
        a_2.m((b_2.a_2) this.target, (b_2) obj);
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.action) {
            case 4: {
                // obj must already be a parsed JSONObject; the activity serves as the toast
                // context and performs the navigation.
                SplashActivity2 activity = (SplashActivity2) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                try {
                    // A flag other than "1" skips config loading and goes straight to the next
                    // screen.
                    if (!jsonObject.getString("flag").equals("1")) {
                        activity.openNextScreen();
                        return;
                    }
                    // A missing data key, or any of the nine strings read below, throws
                    // JSONException into the outer catch; fields assigned before the missing one
                    // keep their new values.
                    JSONObject data = jsonObject.getJSONObject("data");
                    AppConfig.privacyPolicyUrl = data.getString("policy_link");
                    // Keys are matched exactly as written, including ad_intertitial and
                    // fb_intertitial.
                    AppConfig.adInterstitial = data.getString("ad_intertitial");
                    AppConfig.adBanner = data.getString("ad_banner");
                    AppConfig.adNative = data.getString("ad_native");
                    AppConfig.fbInterstitial = data.getString("fb_intertitial");
                    AppConfig.fbBanner = data.getString("fb_banner");
                    AppConfig.fbNative = data.getString("fb_native");
                    // Kept as a string here and parsed as an integer only after this block, for
                    // the update check.
                    AppConfig.serverVersion = data.getString("version");
                    AppConfig.showAds = "";
                    AppConfig.showAds = data.getString("show_ads");
                    if (AppConfig.adInterstitial == null) {
                        AppConfig.adInterstitial = "0";
                    }
                    if (AppConfig.adBanner == null) {
                        AppConfig.adBanner = "0";
                    }
                    if (AppConfig.adNative == null) {
                        AppConfig.adNative = "0";
                    }
                    if (AppConfig.fbInterstitial == null) {
                        AppConfig.fbInterstitial = "0";
                    }
                    if (AppConfig.fbBanner == null) {
                        AppConfig.fbBanner = "0";
                    }
                    if (AppConfig.fbNative == null) {
                        AppConfig.fbNative = "0";
                    }
                    // show_ads holds a JSON string that is parsed a second time. If it is
                    // malformed, control jumps to the outer catch, and the fields set above keep
                    // their new values.
                    JSONObject adsConfig = new JSONObject(AppConfig.showAds);
                    // Each value is read on its own, so a missing key or a non-numeric value only
                    // keeps that one field's previous value.
                    try {
                        // For example "30" gives 30, while "30s" or an empty string throw
                        // NumberFormatException and leave the field as it was.
                        AppConfig.interAdDelayTime = Integer.parseInt(adsConfig.getString("interAdDelayTime"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.nativeMediumAdDelayTime = Integer.parseInt(adsConfig.getString("nativeMediumAdDelayTime"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.nativeSmallAdDelayTime = Integer.parseInt(adsConfig.getString("nativeSmallAdDelayTime"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.bigBannerAdDelayTime = Integer.parseInt(adsConfig.getString("bigBannerAdDelayTime"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        // This key starts with an upper-case S, unlike the others, and JSON keys
                        // are case-sensitive.
                        AppConfig.smallBannerAdDelayTime = Integer.parseInt(adsConfig.getString("SmallBannerAdDelayTime"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.appOpenAdDelayTime = Integer.parseInt(adsConfig.getString("appOpenAdDelayTime"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The type keys spell AD in capitals, as in appOpenADType, while the fields
                    // use Ad; only the key's spelling has to match the server.
                    try {
                        AppConfig.appOpenAdType = Integer.parseInt(adsConfig.getString("appOpenADType"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.interstitialAdType = Integer.parseInt(adsConfig.getString("interstitialADType"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.nativeMediumAdType = Integer.parseInt(adsConfig.getString("nativeMediumADType"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.nativeSmallAdType = Integer.parseInt(adsConfig.getString("nativeSmallADType"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.bannerBigAdType = Integer.parseInt(adsConfig.getString("bannerBigADType"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.bannerSmallAdType = Integer.parseInt(adsConfig.getString("bannerSmallADType"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Any value other than "0", including an empty string, turns the flag on.
                        AppConfig.newAppsEnabled = !adsConfig.getString("showNewApps").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The remaining list flags follow the same rule: "0" turns a list off, any
                    // other string turns it on, and a missing key leaves the flag unchanged.
                    try {
                        AppConfig.trendingAppsEnabled = !adsConfig.getString("showTrendingApps").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.firstAppsEnabled = !adsConfig.getString("showFirstAppList").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // showExitAppList drives moreAppsEnabled; the key and field names differ.
                        AppConfig.moreAppsEnabled = !adsConfig.getString("showExitAppList").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    // Reached when flag, data or one of the nine strings is missing, or show_ads
                    // is not a JSON object; the return means the version check below is skipped.
                    e.printStackTrace();
                    Toast.makeText(activity, "Server Error!", Toast.LENGTH_SHORT).show();
                    activity.openNextScreen();
                    return;
                }
                // A version above 7 marks an update as required and shows the dialog. A missing or
                // non-numeric version is ignored. The next screen is opened either way.
                try {
                    // For example version "8" sets updateRequired and shows the dialog; "7" does
                    // not, and "7.1" makes parseInt throw, which is ignored.
                    if (Integer.parseInt(AppConfig.serverVersion) > 7) {
                        activity.updateRequired = true;
                        activity.showUpdateDialog();
                    }
                } catch (Exception ignored) {
                }
                activity.openNextScreen();
                return;
            }
            default: {
                // obj is the raw response text; the request supplies the preferences, the context
                // and the result listener.
                FilterRequest request = (FilterRequest) this.target;
                String response = (String) obj;
                PrefsHelper prefs = request.prefs;
                JSONObject object;
                try {
                    // Text that is not a JSON object reports failure at once, before anything is
                    // cached or added.
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    request.listener.onFiltersLoaded(false);
                    return;
                }
                boolean success;
                try {
                    // A missing flag key also reports failure, without a toast.
                    success = object.getString("flag").equals("1");
                } catch (JSONException e) {
                    request.listener.onFiltersLoaded(false);
                    return;
                }
                Context context = request.context;
                // A flag other than "1" shows a toast and reports a failed load.
                if (!success) {
                    Toast.makeText(context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                    request.listener.onFiltersLoaded(false);
                    return;
                }
                try {
                    try {
                        // The whole response is encrypted and cached before it is parsed. A crypto
                        // failure is only logged, and parsing goes on.
                        AssetCipherReader.save(context, CryptoUtils.encrypt(object.toString()), AppConfig.filtersAsset);
                    } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                            | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    // data is read after the cache write, so a response lacking it is still saved
                    // and then fails through the outer catch with onFiltersLoaded(false).
                    JSONObject data = object.getJSONObject("data");
                    // data maps group names to groups. Each group maps keys to filter objects that
                    // carry name, filterlink and thumblink.
                    JSONArray names = data.names();
                    // An empty data object yields null names; only a toast is shown, and the size
                    // check below runs on what the list already holds, so a list filled with 40
                    // items by an earlier response still reports success.
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            JSONObject group = data.getJSONObject(names.getString(i));
                            JSONArray groupNames = group.names();
                            // A group with no keys stops the whole parse with a failure, but items
                            // already added from earlier groups stay in the static list.
                            if (groupNames == null) {
                                request.listener.onFiltersLoaded(false);
                                return;
                            }
                            for (int j = 0; j < groupNames.length() - 1; j++) {
                                // Each item is looked up again for every field; a missing name,
                                // filterlink, thumblink or id throws JSONException and ends in a
                                // failure report, with earlier items kept.
                                String name = group.getJSONObject(groupNames.getString(j)).getString("name");
                                String filterLink = group.getJSONObject(groupNames.getString(j)).getString("filterlink");
                                String thumbLink = group.getJSONObject(groupNames.getString(j)).getString("thumblink");
                                group.getJSONObject(groupNames.getString(j)).getString("id");
                                // Items are appended to the shared static list, which this method
                                // never clears, so each accepted response adds more.
                                ProPhotoEditing.filterList.add(new FilterItem(name, filterLink, thumbLink));
                            }
                        }
                    } else {
                        Toast.makeText(context, "Sorry!! Server Not Responding Properly.", Toast.LENGTH_LONG).show();
                    }
                    // 33 or more collected items counts as success. Only then is the stored
                    // FilterVersion (default "1") replaced by the first AppConfig.versions
                    // entry, and only when the two differ.
                    if (ProPhotoEditing.filterList.size() >= 33) {
                        // For example, a stored "1" and a first entry of "2" write "2"; equal
                        // values or an empty versions list leave the preference alone.
                        if (AppConfig.versions.size() != 0
                                && !AppConfig.versions.get(0).version.equals(prefs.preferences.getString("FilterVersion", "1"))) {
                            String version = AppConfig.versions.get(0).version;
                            // A fresh editor is made from the preferences for this write and kept
                            // on the helper; apply saves it in the background.
                            prefs.editor = prefs.preferences.edit();
                            prefs.editor.putString("FilterVersion", version);
                            prefs.editor.apply();
                        }
                        request.listener.onFiltersLoaded(true);
                        return;
                    }
                    // Fewer than 33 items, say 20 from a first response, reports failure even
                    // though those 20 stay in the list.
                    request.listener.onFiltersLoaded(false);
                    return;
                } catch (JSONException e) {
                    request.listener.onFiltersLoaded(false);
                    return;
                }
            }
        }
    }

    /**
     * Copies a finished task's outcome into target; trySetResult and trySetException do nothing if
     * the source is already complete, and a failed task with a null exception leaves the source
     * pending.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    /**
     * Arguments come as target first, then action.
     */
    public ResponseRouter(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Each row (id, name) is recorded as dropped because the maximum number of retries was
     * reached.
     */
    @Override
    public final Object apply(Object obj) {
        // Columns are read by position, 0 as an int id and 1 as the name string; an empty cursor
        // records nothing, and null is always returned.
        SqliteEventStore store = (SqliteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            store.recordDropped(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }
}
