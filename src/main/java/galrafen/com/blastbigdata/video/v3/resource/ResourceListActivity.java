package galrafen.com.blastbigdata.video.v3.resource;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.ServInfo;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.video.v3.data.DeviceInfoHolder;
import galrafen.com.blastbigdata.video.v3.data.ServerConfig;

/**
 * 视频资源列表：视频平台登录成功后打开，读取登录时保存的平台信息和服务器地址。平台的资源查询尚无接口可用，列表为空。
 */
public class ResourceListActivity extends Activity {
	// 登录返回的平台信息
	private ServInfo servInfo;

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
		servInfo = DeviceInfoHolder.getShared().getServInfo();
		((TextView) findViewById(R.id.resource_server_addr)).setText(ServerConfig.getInstance().getServerAddr());
		ListView listView = (ListView) findViewById(R.id.resource_list);
		listView.setEmptyView(findViewById(R.id.resource_list_empty));
	}
}
