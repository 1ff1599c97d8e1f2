package galrafen.com.blastbigdata.video.v3.resource;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;

/**
 * 视频资源列表：视频平台登录成功后打开。平台的资源查询尚无接口可用，列表为空。
 */
public class ResourceListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_list_activity);
		((TextView) findViewById(R.id.general_blue_title_tv)).setText("视频资源");
		findViewById(R.id.general_blue_title_right).setVisibility(View.GONE);
		findViewById(R.id.general_blue_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.resource_list);
		listView.setEmptyView(findViewById(R.id.resource_list_empty));
	}
}
