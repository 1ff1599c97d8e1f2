/*
 * Sets up the blue title bar with a working back button and no right button, shows the address
 * from ServerConfig, and takes the session from DeviceInfoHolder. A worker thread asks VMSNetSDK
 * for that session's cameras and copies their names into a string list. The UI thread then
 * attaches the empty view and an ArrayAdapter over those names to the ListView.
 */
package galrafen.com.blastbigdata.video.v3.resource;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import java.util.ArrayList;
import java.util.List;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.video.v3.data.DeviceInfoHolder;
import galrafen.com.blastbigdata.video.v3.data.ServerConfig;

/**
 * 视频资源列表：视频平台登录成功后打开，读取登录时保存的平台信息和服务器地址，向平台查询本次会话的监控点并列出名称。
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
		// The login must already have stored a ServInfo here, because the worker thread reads its
		// session ID.
		servInfo = DeviceInfoHolder.getShared().getServInfo();
		((TextView) findViewById(R.id.resource_server_addr)).setText(ServerConfig.getInstance().getServerAddr());
		final ListView listView = (ListView) findViewById(R.id.resource_list);
		// 查询会阻塞，与登录一样在子线程中进行；结果回到主线程后才显示列表或空提示
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<CameraInfo> cameras = new ArrayList<CameraInfo>();
				// The SDK fills the passed list in place, and whatever it adds becomes the rows,
				// possibly none.
				VMSNetSDK.getInstance().getCameraList(servInfo.getSessionID(), cameras);
				final List<String> names = new ArrayList<String>();
				for (CameraInfo camera : cameras) {
					names.add(camera.getName());
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The empty view is attached only now, so the empty hint does not show
						// while the query runs; with no names the list shows the hint instead of
						// rows.
						listView.setEmptyView(findViewById(R.id.resource_list_empty));
						listView.setAdapter(new ArrayAdapter<String>(ResourceListActivity.this,
								android.R.layout.simple_list_item_1, names));
					}
				});
			}
		}).start();
	}
}
