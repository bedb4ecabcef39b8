/*
 * Base activity showing one feed's items. Subclasses supply the feed URL, list view, adapter and
 * item layout. onCreate and onResume register a start receiver and call refreshFeed. refreshFeed
 * stores the feed row, decides whether it is stale, and if so registers a response receiver,
 * blanks last_update and starts YouTubeService. When the processed broadcast names this URL, the
 * receiver hides progress, requeries the items, swaps the adapter cursor, unregisters itself and
 * stamps last_update. onPause unregisters both receivers and stops the service. A non-null
 * responseReceiver marks a fetch in progress.
 */
package net.mivorio.dev421413.app563649;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

public abstract class YouTubeActivityBase extends SherlockActivity
{   
	/**
	 * -1 means the theme has not been resolved yet; onCreate resolves it only then.
	 */
	int themeIndex =-1;
	Cursor siteCursor = null;
	/**
	 * Stays -1 until refreshFeed reads the feed row; reloadCursor filters items on this value.
	 */
	long channelId = -1;
	/**
	 * Set by onCreate; the receivers match broadcast URLs against their own activity's feed URL.
	 */
	String feedUrl = null;
    
	private YouTubeStartReceiver startReceiver;
	private YouTubeResponseReceiver responseReceiver;
	private MenuItem refreshMenuItem;
	/**
	 * Set when progress is requested before the menu exists; onCreateOptionsMenu replays it.
	 */
	private boolean progressPending;
	
	private void registerStartReceiver()
	 {
		 // The null check prevents a second registration when onResume follows onCreate.
		 if (startReceiver == null){
			 IntentFilter filter = new IntentFilter("net.mivorio.dev421413.app563649.intent.action.FEED_STARTING");
			 filter.addCategory(Intent.CATEGORY_DEFAULT);
			 startReceiver = new YouTubeStartReceiver(this);
			 registerReceiver(startReceiver, filter);
		 }
		 
	 }
	
    public void onCreate( Bundle savedInstanceState )
    {
    	super.onCreate( savedInstanceState );
    	feedUrl = getFeedUrl();
    	if (themeIndex == -1) themeIndex = ActionBarHelper.getThemeIndex(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setDisplayOptions(actionBar, false, shouldShowUp());		
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}
		registerStartReceiver();
		// Runs before reloadCursor because refreshFeed is what sets channelId, which the item
		// query filters on.
		refreshFeed(false);
		// With a null or empty feed URL, no cursor is loaded and no adapter is set.
		if (feedUrl != null && !feedUrl.equals("")){
    		reloadCursor();
			setItemAdapter(new FeedCursorAdapter(this, siteCursor, getListView(), getItemLayout()));
			
    	}
		ActivityLifecycleHelper.setup(this, (LinearLayout)findViewById(R.id.contentLayout));
		AnalyticsTracker.start(this);
    }
    

    /**
     * Releases the previous managed cursor before querying, so the activity never manages two item
     * cursors; the new cursor holds only rows whose channel_id equals channelId.
     */
    final void reloadCursor(){
    	ContentResolver resolver = this.getContentResolver();
		String projection[] = {  "_id", "title", "video_id", "description", "pubdate", "thumb"};
							   
		String selection = "channel_id = ?";
		String[] range={Long.toString(channelId)};
		if(siteCursor!=null){
			stopManagingCursor(siteCursor);
			siteCursor.deactivate( );
			siteCursor=null;
		}
		siteCursor = resolver.query(ItemsUri.CONTENT_URI, projection, selection, range, null);
		startManagingCursor(siteCursor);
    	
    }
    protected abstract boolean shouldShowUp();
    
    @Override
    protected Dialog onCreateDialog( int id )
    {
        switch ( id )
        {
            case 0:
            {
                return DialogFactory.createDialog(this);
            }
        }
        
        return super.onCreateDialog( id );
    }
    
    @Override
    protected void onPrepareDialog( int id, Dialog dialog )
    {
        super.onPrepareDialog( id, dialog );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        ActionBarHelper.inflateMenu(getSupportMenuInflater(), menu);
        refreshMenuItem = menu.findItem(R.id.refresh);
        // Shows progress that was requested before this menu was created.
        if(progressPending) showProgress();
        return super.onCreateOptionsMenu( menu );
    }
    
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        boolean result = true;
        
        switch ( item.getItemId() )
		{
			default:
			{
				if (!ActionBarHelper.handleMenuItem(this, item))
				{
					if (!super.onOptionsItemSelected(item))
					{
						result = false;
					}
				}
				break;
			}
			// Refresh forces a fetch regardless of the 5-minute window and still reports the item
			// as handled.
			case R.id.refresh:
				{
					refreshFeed(true);
					break;
				}
		}
        return result;
    }
    
    protected abstract ListView getListView();

    protected abstract FeedCursorAdapter getItemAdapter();

    protected abstract String getFeedUrl();
    
    protected abstract int getItemLayout();

    protected abstract void setItemAdapter(FeedCursorAdapter siteCursorAdapter);
    
    protected abstract void onRefreshDone();


    protected abstract void deleteOldItems();

		/**
		 * Fetches at most once at a time: it returns immediately while a response receiver is
		 * registered.
		 */
		public final void refreshFeed(boolean bForce){
		boolean bGetNewItems = false;
		if (responseReceiver != null) return;
		if (feedUrl != null && !feedUrl.equals("")){
			Uri feedUri;
			ContentResolver resolver = getContentResolver();
			ContentValues values = new ContentValues();
			values.put("title", feedUrl);
			values.put("link", feedUrl);
			// The returned row Uri is queried below, and its id becomes channelId.
			feedUri = resolver.insert(FeedsUri.CONTENT_URI, values);
			
			String LastUpdate = DateUtils.currentDateString();
			//Need to check the interval
			Cursor cursor = resolver.query(feedUri, null, null, null, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					channelId = ContentUris.parseId(feedUri);
					String oldLastUpdate;
					if (!bForce){
						oldLastUpdate = cursor.getString(cursor.getColumnIndexOrThrow("last_update"));
						if (oldLastUpdate == null || oldLastUpdate.equals("")) bGetNewItems=true;
						else{
							Date date = DateUtils.parse(oldLastUpdate);
							if (date != null){
								int nDateComp=-1;
								// Refresh once the last update is more than 5 minutes old
								Calendar c = Calendar.getInstance();
								c.setTime(date);
								c.add(Calendar.MINUTE, 5);
								date = c.getTime();
								Date currentDate=DateUtils.parse(LastUpdate);
								if (date != null && currentDate != null){
									nDateComp = date.compareTo(currentDate);
								}
								if (nDateComp<0) bGetNewItems=true;
							}else{
								bGetNewItems=true;
							}
						}
						
					}
					else bGetNewItems=true;
					cursor.close();
				}
			} else {
				// Without a cursor, the feed row cannot be checked, so nothing is fetched.
				bGetNewItems=false;
			}
			
			if (bGetNewItems)
			{
				// Old items are pruned only on automatic refreshes, not on forced ones.
				if (!bForce) deleteOldItems();
				IntentFilter filter = new IntentFilter("net.mivorio.dev421413.app563649.intent.action.FEED_PROCESSED");
				filter.addCategory(Intent.CATEGORY_DEFAULT);
				responseReceiver = new YouTubeResponseReceiver(this);
				// Registered before the service starts, so the processed broadcast cannot arrive
				// unheard.
				registerReceiver(responseReceiver, filter);
				
				//Wipe the last update date
				values = new ContentValues();
				values.put("last_update","");
				// A blank last_update makes the next non-forced refresh fetch again if this fetch
				// is interrupted, for example by onPause stopping the service.
				resolver.update(FeedsUri.CONTENT_URI,values, "_id=?", new String[]{""+channelId});

				
				Intent intent = new Intent(this, YouTubeService.class);
				intent.putExtra("URL", feedUrl);
				intent.putExtra("CHANNEL_ID", channelId);
				intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
				startService(intent);
			}
			else{
				unregisterResponseReceiver();
			}
		}
	}

	/**
	 * Can be called repeatedly; clearing the field lets refreshFeed start another fetch.
	 */
	protected final void unregisterResponseReceiver()
	{
		if (responseReceiver != null)
		{
			unregisterReceiver(responseReceiver);
			responseReceiver = null;
		}
	}

    public void onBackPressed()
    {
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }
    
	@Override
	protected void onStart()
	{
		super.onStart();
        ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.applyActionBarTheme(getSupportActionBar(), themeIndex);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
        ActivityLifecycleHelper.onStop(this);
	}
	
	@Override
	protected void onDestroy()
	{
        ActivityLifecycleHelper.onDestroy(this);	
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
        super.onResume();
        ActivityLifecycleHelper.onResume(this);	
        registerStartReceiver();
        refreshFeed(false);
	}
	
    
    
	@Override
	protected void onPause()
	{
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		if (startReceiver != null)
		{
			unregisterReceiver(startReceiver);
			startReceiver = null;
		}
		unregisterResponseReceiver();
		hideProgress();
		// Stops any running fetch. last_update was left blank, so onResume's refresh fetches
		// again.
		stopService(new Intent(this,YouTubeService.class));
	}

	protected final void showProgress()
	{
		if (refreshMenuItem != null)
		{
			// Replaces the refresh icon with a spinner until hideProgress clears it.
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			progressPending = false;
		}
		else{
			progressPending = true;
		}
	}
	
	protected final void hideProgress()
	{
		if (refreshMenuItem != null)
		{
			refreshMenuItem.setActionView(null);
		}
		// onRefreshDone runs on every hide, including the one from onPause, not only after a
		// completed fetch.
		onRefreshDone();
		progressPending = false;
	}


	    

	public static class YouTubeStartReceiver extends BroadcastReceiver
	{
		final YouTubeActivityBase activity;

		public YouTubeStartReceiver(YouTubeActivityBase activity)
		{
			this.activity = activity;
		}

		@Override
		public void onReceive( Context context, Intent intent )
		{
			String url = intent.getStringExtra("URL");

			// Matching on feedUrl ignores broadcasts for other feeds.
			if (url != null && url.equals(activity.feedUrl))
			{
				activity.showProgress();
			}
		}


	}

	public static class YouTubeResponseReceiver extends BroadcastReceiver
	{
		final YouTubeActivityBase activity;

		public YouTubeResponseReceiver(YouTubeActivityBase activity)
		{
			this.activity = activity;
		}

		@Override
		public void onReceive( Context context, Intent intent )
		{

			String url = intent.getStringExtra("URL");
			boolean bStarting = intent.getBooleanExtra("STARTING",false);	
			String sAction = intent.getAction();
			if (sAction.equals("net.mivorio.dev421413.app563649.intent.action.FEED_STARTING")){
				activity.showProgress();			
			}
			else if (url != null && url.equals(activity.feedUrl))
			{

				// A STARTING extra of true means the fetch has begun; otherwise the broadcast
				// reports completion.
				if (bStarting)
				{
					activity.showProgress();
				}
				else
				{
					activity.hideProgress();
					activity.reloadCursor();
					FeedCursorAdapter adapter = activity.getItemAdapter();
					if (adapter != null)
					{

						adapter.changeCursor(activity.siteCursor);
						adapter.notifyDataSetChanged();
					}
					// Unregistering here ends the in-progress state, so later refreshFeed calls
					// can fetch again.
					activity.unregisterResponseReceiver();
					//Save youtube feed update date
					String LastUpdate = DateUtils.currentDateString();
					ContentResolver resolver = activity.getContentResolver();
					ContentValues values = new ContentValues();
					values.put("last_update", LastUpdate);
					// Stamping the current time makes non-forced refreshes skip fetching for the
					// next 5 minutes.
					resolver.update(FeedsUri.CONTENT_URI,values, "_id=?", new String[]{""+activity.channelId});
				}
			}
		}


	}
}
