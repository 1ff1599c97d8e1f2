/*
 * Shows one image fetched from the server. onCreate takes the file name from the intent's "image"
 * extra. It then configures the Universal Image Loader singleton, with placeholder images and
 * memory and disk caching. After that it asks the loader to display the file under
 * HttpHelper.blastUrl in the bound ImageView.
 */
package galrafen.com.blastbigdata.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import galrafen.com.blastbigdata.BaseActivity;
import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.api.HttpHelper;

public class ShowImage extends BaseActivity {
    private String imageName;
    @BindView(R.id.show_image_image)
    ImageView image;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra holds a file name relative to the server root; it is joined to blastUrl with a
        // single slash.
        imageName = getIntent().getExtras().getString("image");
        // The shared ImageLoader must be configured before displayImage is called, so this step
        // has to come first.
        initImageLoader();
        ImageLoader.getInstance().displayImage(HttpHelper.blastUrl + "/" + imageName, image);
    }

    /**
     * 初始化加载图片的工具
     */
    private void initImageLoader() {
        // Shows icon_stub while the image loads, icon_empty when the URI is empty and icon_error
        // when loading fails; loaded images are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_stub)
                .showImageForEmptyUri(R.mipmap.icon_empty)
                .showImageOnFail(R.mipmap.icon_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // 本地定义一个ImageLoaderConfiguration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }
}
