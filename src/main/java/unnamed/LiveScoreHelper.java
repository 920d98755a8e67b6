/*
 * Static helpers for preferences, watch-list registration, notifications and league data. Most
 * settings are strings in the private "MyPrefsFile" preferences, read through getPref, which
 * returns "" for a missing key, so callers substitute defaults. Registration calls go through one
 * static service client, whose host and port are set inside a block synchronized on it before each
 * call. registerMatch and overwriteWatchList start AsyncTasks that build the request and reach
 * those calls off the calling thread. saveLeagueData fetches league data chosen by locale and
 * stores it Base64-encoded in a separate preferences file.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.valbevia.livescore.client.LiveScoreServiceClient;
import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore.dto.OverwriteRegisterRequest;
import com.valbevia.livescore.dto.RegisterRequest;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class LiveScoreHelper {
    /**
     * Shared by all callers, so register and overwriteRegister lock on it to set the host and port
     * and make the call together.
     */
    static LiveScoreServiceClient serviceClient; 
    static 
    {
        serviceClient = new LiveScoreServiceClient();
    }
    
    public static String getRegistrationId(Context ctx)
    {
        return getPref(ctx, "registration_id");
    }

    /**
     * Each entry, split by teamSeparator, needs six fieldSeparator fields: id, home, away,
     * team id, favourite flag, flag. Entries with too few fields or a non-numeric favourite flag are
     * skipped.
     * An empty string gives an empty list.
     */
    private static List parseFavTeams(String favTeamString)
    {
        List list = new ArrayList();

        StringTokenizer tokz = new StringTokenizer(favTeamString, Livescore.teamSeparator);
        // The count is taken once, so the loop consumes exactly that many entries.
        int itemCount = tokz.countTokens();

        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++)
        {
            // The outer token is taken inside the try, so a malformed entry is still consumed and
            // the loop moves on to the next one.
            try
            {
                MatchInfo matchInfo = new MatchInfo();
                String matchString = tokz.nextToken();
                StringTokenizer tokz2 = new StringTokenizer(matchString, Livescore.fieldSeparator);
                matchInfo.englishName = tokz2.nextToken();
                matchInfo.traditionalChineseName = tokz2.nextToken();
                matchInfo.simplifiedChineseName = tokz2.nextToken();
                // Colons are dropped, so ":101:" becomes "101".
                matchInfo.teamId = tokz2.nextToken().replaceAll(":", "");
                matchInfo.favoriteFlag = Integer.parseInt(tokz2.nextToken());
                matchInfo.flag = tokz2.nextToken();
                list.add(matchInfo);
            }
            catch (Exception ex) {
                // DoNothing
            }
        }

        return list;
    }

    public static void showNotification(Context ctx, Intent intent, String title, String text, boolean onGoing, int uniqueId)
    {
        // Any failure, including a missing notification service, is swallowed and no notification
        // is shown.
        try
        {
            NotificationManager notifier = (NotificationManager) ctx.getSystemService(
                Context.NOTIFICATION_SERVICE);

            if (intent == null)
            {
                // A null intent is replaced by an empty one so that the pending intent can still
                // be built.
                intent = new Intent();
            }

            PendingIntent pending = PendingIntent.getActivity(ctx, 0, intent,
                1048576);

            Notification nt = new Notification(R.drawable.footballicon, title,
                System.currentTimeMillis());
            nt.setLatestEventInfo(ctx, title, text, pending);

            SharedPreferences prefs = ctx.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

            // Sound and vibration both default to on when the preference has never been saved.
            if (prefs.getBoolean("notification_sound", true))
            {
                nt.defaults |= Notification.DEFAULT_SOUND;
                nt.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
            }

            if (prefs.getBoolean("notification_vibrate", true))
            {
                nt.defaults |= Notification.DEFAULT_VIBRATE;
                // The pattern is no delay, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
                nt.vibrate = new long[] { 0, 100, 200, 300 };
            }

            nt.defaults |= Notification.DEFAULT_LIGHTS;
            // Green LED blinking 300 ms on and 1000 ms off, enabled by FLAG_SHOW_LIGHTS below.
            nt.ledARGB = 0xff00ff00;
            nt.ledOnMS = 300;
            nt.ledOffMS = 1000;

            nt.flags |= Notification.FLAG_AUTO_CANCEL;

            nt.flags |= Notification.FLAG_SHOW_LIGHTS;
            // Each call takes a fresh id from Livescore's counter, so a new notification does not
            // replace an earlier one.
            notifier.notify(Livescore.nextNotificationId++, nt);
        }
        catch (Exception ex) {
        }
    }

    public static void saveRegistrationId(Context ctx, String registerId)
    {
        // putPref takes the value before the key, so the id is stored under "registration_id".
        putPref(ctx, registerId, "registration_id");
    }

    /**
     * Argument order is value, then key; commit writes the change before returning.
     */
    private static void putPref(Context ctx, String value, String key)
    {
        SharedPreferences prefs = ctx.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value);
        e.commit();
    }

    public static void overwriteRegister(OverwriteRegisterRequest request) {
        synchronized (serviceClient)
        {
            // Set on every call because the client is shared and saveLeagueData also writes these
            // fields.
            serviceClient.port = 443;
            serviceClient.hostName = "soccer.scores.example";
            serviceClient.overwriteRegisterWatchList(request);
        }
    }

    static void register(RegisterRequest request) {
        synchronized (serviceClient)
        {
            serviceClient.port = 443;
            serviceClient.hostName = "soccer.scores.example";
            serviceClient.registerWatchList(request);
        }
    }

    public static void registerMatch(String matchId, Boolean isRegister, Context ctx)
    {
        // Arguments follow the order the task reads them: match id, register flag, context.
        new RegisterWatchListTask().execute(matchId, isRegister, ctx);
    }

    public static void overwriteWatchList(List watchList, Long overwriteType, Context ctx)
    {
        new OverwriteWatchListTask().execute(watchList, overwriteType, ctx);
    }
    
    public static String getReloadPeriod(Context ctx){
    	
	    String str_reload_period = getPref(ctx ,"str_reload_period");
	    // An unset preference reads as "" and falls back to "240".
	    if(str_reload_period.equals("")){
	    	
	    	str_reload_period = "240";
	    }
	    
	    return str_reload_period;
    }

    public static void saveVersionCode(Context ctx, String str_versionCode)
    {
        putPref(ctx, str_versionCode, "version_code");
    }
    
    public static String getVersionCode(Context ctx)
    {
    	return getPref(ctx, "version_code");
    }

    private static String getPref(Context ctx, String key)
    {
        SharedPreferences prefs = ctx.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static String getLocale(Context ctx)
    {
        String str = getPref(ctx, "stringLocale");

        if ("".equals(str)) {
            str = "en_US";
        }

        return str;
    }

    public static List getWatchList(Context ctx)
    {
        String str = getPref(ctx, "watchListString");
        String[] data = str.split(Livescore.watchListSeparator);
        ArrayList wl = new ArrayList();

        // Starts at 1, so the first piece of the split is dropped. With an unset preference,
        // splitting "" gives one empty piece, and the list comes back empty.
        for (int i = 1; i < data.length; i++) {
            wl.add(data[i]);
        }

        return wl;
    }

    public static List getFavTeams(Context ctx)
    {
        String str = getPref(ctx, "favTeamString");
        List favTeamList = parseFavTeams(str);

        return favTeamList;
    }

    public static void saveLeagueData(Context ctx)
    {
        serviceClient.port = 443;
        serviceClient.hostName = "soccer.scores.example";

        String locale = getLocale(ctx);
        GetLeagueResult5 result = null;

        // "zh_TW" and "zh_CN" pick the two Chinese league sets, and any other locale, including
        // the "en_US" default, gets English.
        if ("zh_TW".equals(locale)) {
            result = serviceClient.getAllChiLeagues5();
        } else if("zh_CN".equals(locale)) {
            result = serviceClient.getAllChnLeagues5();
        } else {
            result = serviceClient.getAllEngLeagues5();
        }

        SharedPreferences prefs = ctx.getSharedPreferences("DataPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();

        if (result == null) {
            e.putString("Data", "NULL");
            e.commit();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(bos);

            oos.writeObject(result);

            // The serialized bytes are Base64-encoded so they fit in a string preference under
            // "Data".
            String str = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            e.putString("Data", str);
            oos.close();
        } catch (IOException ex) {
            // On a serialization failure only a log line is written, and this block leaves "Data"
            // unchanged.
            Log.e("saveLeagueDate", "Fail");
        }

        e.commit();
    }
}
