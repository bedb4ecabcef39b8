/*
 * Builds a ListView in code, backs it with DashboardAdapter and handles taps itself. A tap at
 * position n takes entry n of both the titles array and the classes array and hands them to
 * ActivityLauncher.launchNamed.
 */
package net.mivorio.dev421413.app563649;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher screen: one row per section, and a tap opens that section.
 */
public class DashboardActivity extends SherlockActivity implements ClassNamesProvider, AdapterView.OnItemClickListener {

	private DashboardAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new DashboardAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The two resource arrays are parallel and must share order and length. Otherwise a row
		// launches the wrong screen or the indexing throws.
		String title = getResources().getStringArray(R.array.activity_000_titles)[position];
		ActivityLauncher.launchNamed(this, getClassNamesArray(this)[position], title);
	}

	@Override
	protected void onDestroy() {
		adapter.recycle();
		super.onDestroy();
	}
}
