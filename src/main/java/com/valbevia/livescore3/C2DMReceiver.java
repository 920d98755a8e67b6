/*
 * Receives push broadcasts and picks a handler by which extra is present: error, updateMsg,
 * registration_id, then unregistered. An intent carrying several extras takes only the first
 * matching branch. Registration and refresh handlers build an OverwriteRegisterRequest whose
 * watchMatchID packs the refresh period, watched match ids and favorite team ids into one
 * '###'-separated string, and send it through LiveScoreHelper.overwriteRegister. Update messages
 * refresh data in the open Livescore activity when Livescore.instance is set, or through
 * LiveScoreHelper.saveLeagueData when it is not, and then post a notification.
 */
package com.valbevia.livescore3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valbevia.livescore.dto.OverwriteRegisterRequest;
import com.valbevia.livescore.dto.RegisterRequestParm;

import java.util.List;

import unnamed.LiveScoreHelper;
import unnamed.MatchInfo;

public class C2DMReceiver extends BroadcastReceiver 
{
	/**
	 * Reads the watch list and favorite teams from the running activity's static lists. When
	 * Livescore.instance is null, only the refresh flag is set and neither list is sent.
	 */
	private void handleRegistered(Context context, Intent intent)
	{
		OverwriteRegisterRequest request = new OverwriteRegisterRequest();
		
		request.registerID = intent.getStringExtra("registration_id");
		request.overwriteType = RegisterRequestParm.OVERWRITE_REFRESH_WL;
		request.watchMatchID = "";

		// The REFRESH token is added only when the saved period parses below 1500, so a period of
		// "300" gives "REFRESH300###". A period that isn't numeric throws NumberFormatException
		// out of onReceive.
		if (Integer.parseInt(LiveScoreHelper.getReloadPeriod(context)) < 1500)
    	{
    		request.watchMatchID = "REFRESH" + LiveScoreHelper.getReloadPeriod(context) + "###";     		
    	}
		
		if (Livescore.instance != null)
		{
			request.overwriteType |= RegisterRequestParm.OVERWRITE_MATCH_WL;
			
			for (String watchMatchID : Livescore.watchList)
			{
				request.watchMatchID += watchMatchID + "###";
			}
		}

		if (Livescore.instance != null)
		{
			request.overwriteType |= RegisterRequestParm.OVERWRITE_TEAM_WL;
			
			for (MatchInfo team : Livescore.favoriteTeams)
			{
				// Only teams with favoriteFlag 1 are sent, each one as TEAM followed by its id.
				if (team.favoriteFlag == 1)
					request.watchMatchID += "TEAM" + team.teamId + "###"; 
			}
		}

		// drop the trailing "###" separator
		if (request.watchMatchID.length() > 0)
    	request.watchMatchID = request.watchMatchID.substring(0, request.watchMatchID.length() - 3);
		// After the trailing separator is dropped, a period of 300, watched matches a and b, and
		// favorite team 7 give "REFRESH300###a###b###TEAM7". The request goes to the server before
		// the new registration id is saved locally.
		LiveScoreHelper.overwriteRegister(request);
		LiveScoreHelper.saveRegistrationId(context, request.registerID);
	}
	/**
	 * Sends an empty watchMatchID with all three overwrite flags set, which replaces every list
	 * for the stored id with nothing. It then blanks the saved id, so the saved id must be read
	 * before it is cleared.
	 */
	private void handleUnregistered(Context context, Intent intent)
	{
		OverwriteRegisterRequest request = new OverwriteRegisterRequest();
		
		request.registerID = LiveScoreHelper.getRegistrationId(context);
		request.overwriteType = RegisterRequestParm.OVERWRITE_MATCH_WL;
		request.overwriteType |= RegisterRequestParm.OVERWRITE_REFRESH_WL;
		request.overwriteType |= RegisterRequestParm.OVERWRITE_TEAM_WL;
		request.watchMatchID = "";

		LiveScoreHelper.overwriteRegister(request);
		LiveScoreHelper.saveRegistrationId(context, "");
	}
	/**
	 * Any updateMsg value other than the three handled here is ignored. The notification title and
	 * text come from extras suffixed with the saved locale, and every locale other than zh_TW or
	 * zh_CN falls back to the en_US extras.
	 */
	private void handleUpdateMessage(Context context, Intent intent)
	{
		if(intent.getStringExtra("updateMsg").equals("updateLiveMatch")){

		 
			if(Livescore.instance == null)
			{
				Log.e("Test", "Backgroud Update");
				LiveScoreHelper.saveLeagueData(context);
			}
			else
			{
				Livescore.instance.refreshAll();				
			}
			String lang =LiveScoreHelper.getLocale(context);
			if("zh_TW".equals(lang))
				LiveScoreHelper.showNotification(context, new Intent(context, Livescore.class), intent.getStringExtra("notiTitle.zh_TW"), intent.getStringExtra("notiMsg.zh_TW"), false, R.drawable.footballicon);
			else if ("zh_CN".equals(lang))
				LiveScoreHelper.showNotification(context, new Intent(context, Livescore.class), intent.getStringExtra("notiTitle.zh_CN"), intent.getStringExtra("notiMsg.zh_CN"), false, R.drawable.footballicon);
			else
				LiveScoreHelper.showNotification(context, new Intent(context, Livescore.class), intent.getStringExtra("notiTitle.en_US"), intent.getStringExtra("notiMsg.en_US"), false, R.drawable.footballicon);
		}
		else if(intent.getStringExtra("updateMsg").equals("notificationMsg"))
		{
			LiveScoreHelper.showNotification(context, new Intent(context, Livescore.class), context.getString(R.string.football_noti_title), intent.getStringExtra("msgContent"), false, R.drawable.footballicon);
		}
		
		else if(intent.getStringExtra("updateMsg").equals("refreshLiveMatch"))
		{
			if(Livescore.instance == null)
			{
				Log.e("Test", "Backgroud Update");
				LiveScoreHelper.saveLeagueData(context);
			}
			else
			{
				Livescore.instance.refreshAll();				
			}
			
			// Unlike handleRegistered, this path reads the watch list and favorite teams from
			// LiveScoreHelper storage, so it works without a running activity. It always sets all
			// three flags and does not save the registration id again.
			OverwriteRegisterRequest request = new OverwriteRegisterRequest();
			request.registerID = LiveScoreHelper.getRegistrationId(context);
			request.overwriteType = RegisterRequestParm.OVERWRITE_REFRESH_WL;
			request.watchMatchID = "";

			String reloadPeriod = LiveScoreHelper.getReloadPeriod(context);
			if (Integer.parseInt(reloadPeriod) < 1500)
	    	{
	    		request.watchMatchID = "REFRESH" + reloadPeriod + "###";    		
	    	}
			
			List<String> watchList = LiveScoreHelper.getWatchList(context);
			request.overwriteType |= RegisterRequestParm.OVERWRITE_MATCH_WL;
			
			for (String watchMatchID : watchList)
			{
				request.watchMatchID += watchMatchID + "###";
			}

			List<MatchInfo> favoriteTeams = LiveScoreHelper.getFavTeams(context);
			request.overwriteType |= RegisterRequestParm.OVERWRITE_TEAM_WL;
			
			for (MatchInfo team : favoriteTeams)
			{
				if (team.favoriteFlag == 1)
					request.watchMatchID += "TEAM" + team.teamId + "###"; 
			}

			if (request.watchMatchID.length() > 0)
			request.watchMatchID = request.watchMatchID.substring(0, request.watchMatchID.length() - 3);
			LiveScoreHelper.overwriteRegister(request);
			
			
		} 
		
	}
	private void printBundleLog(Bundle bundle)
	{
		// Each value is read with getString, so extras that are not strings are logged as null.
		for(String key : bundle.keySet())
		{
			String msg = key;
			Log.e("Test", "Messaging received Key: " + msg);
			msg = bundle.getString(key);
			Log.e("Test", "Value: " + msg);
		}
	}
	
	private void printErrorLog(Intent intent)
	{
		Log.e("Test", intent.getStringExtra("error"));
	}
	
    @Override
    public final void onReceive(Context context, Intent intent)
    {
    	// Both checks guard the handlers, which dereference context and the intent's extras.
    	if (intent != null && context != null)
    	{
    		printBundleLog(intent.getExtras());
    		if( intent.getStringExtra("error") != null)
    			printErrorLog(intent);
    		else if( intent.getStringExtra("updateMsg") != null){
    			handleUpdateMessage(context, intent);
			}
    		else if( intent.getStringExtra("registration_id") != null)
    			handleRegistered(context, intent);
    		else if( intent.getStringExtra("unregistered") != null)
    			handleUnregistered(context, intent);
        }
    }
}
