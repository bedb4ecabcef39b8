package net.mivorio.dev421413.app563649;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Handles FEED_PROCESSED broadcasts. STARTING true shows progress; otherwise the receiver reloads
 * the items, unregisters itself and stamps last_update.
 */
public class YouTubeActivityBase$YouTubeResponseReceiver extends BroadcastReceiver
{
	final YouTubeActivityBase activity;
	
	public YouTubeActivityBase$YouTubeResponseReceiver(YouTubeActivityBase activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive( Context context, Intent intent )
	{
		
		String url = intent.getStringExtra("URL");
		boolean bStarting = intent.getBooleanExtra("STARTING",false);	
		String sTrace = "YouTubeResponseReceiver onReceive: "+url;
		String sAction = intent.getAction();
		sTrace = "YouTubeResponseReceiver action: "+intent.getAction();
		// FEED_STARTING shows progress without checking the URL.
		if (sAction.equals("net.mivorio.dev421413.app563649.intent.action.FEED_STARTING")){
			sTrace = "YouTubeResponseReceiver onReceive starting: "+bStarting;
			activity.showProgress();			
		}
		else if (url != null && url.equals(activity.feedUrl))
		{
			sTrace = "YouTubeResponseReceiver onReceive correct url: "+activity.feedUrl;
			sTrace = "YouTubeResponseReceiver onReceive starting: "+bStarting;
					
			if (bStarting)
			{
				activity.showProgress();
			}
			else
			{
				activity.hideProgress();
				// Requery first so the adapter receives the new cursor.
				activity.reloadCursor();
				FeedCursorAdapter adapter = activity.getItemAdapter();
				if (adapter != null)
				{
		  	  		
					adapter.changeCursor(activity.siteCursor);
					adapter.notifyDataSetChanged();
				}
				// Unregistering clears the in-flight mark, so refreshFeed can start another fetch.
				activity.unregisterResponseReceiver();
				//Save youtube feed update date
				String LastUpdate = DateUtils.currentDateString();
				ContentResolver resolver = activity.getContentResolver();
				ContentValues values = new ContentValues();
				values.put("last_update", LastUpdate);
				resolver.update(FeedsUri.CONTENT_URI,values, "_id=?", new String[]{""+activity.channelId});
			}
		}
	}
	
	
}
