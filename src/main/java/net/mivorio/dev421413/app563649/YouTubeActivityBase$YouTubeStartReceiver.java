package net.mivorio.dev421413.app563649;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows progress when the service reports that it is starting this activity's feed URL; other URLs
 * are ignored.
 */
public class YouTubeActivityBase$YouTubeStartReceiver extends BroadcastReceiver
{
	final YouTubeActivityBase activity;
	
	public YouTubeActivityBase$YouTubeStartReceiver(YouTubeActivityBase activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive( Context context, Intent intent )
	{
		String url = intent.getStringExtra("URL");
		
		if (url != null && url.equals(activity.feedUrl))
		{
			activity.showProgress();
		}
	}
	
	
}
