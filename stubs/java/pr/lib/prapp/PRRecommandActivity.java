/*
 * Plain stand-in for the maker's recommended-apps screen. The house-ad server can't be had, so the
 * list it shows is always empty.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import pr.lifestyle.mydog.R;

public class PRRecommandActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pr_recommend_list);
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setEmptyView(findViewById(R.id.list_empty));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
	}
}
