/*
 * Shows one StoreInfo in a dialog that can be cancelled. The constructor keeps the bean, and
 * onCreate, run on first show, copies its fields into the layout's text views. The storehouse type
 * code becomes a word, the start and end times go through formatDate, and the status text comes
 * from StoreInfoListAdapter.statusOf. The confirm button dismisses the dialog.
 */
package galrafen.com.blastbigdata.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.adapter.StoreInfoListAdapter;
import galrafen.com.blastbigdata.bean.StoreInfo;
import galrafen.com.blastbigdata.utils.DateUtil;

/**
 * 库房信息对话框
 */
public class StoreInfoDialog extends Dialog {

    private StoreInfo storeInfo;

    public StoreInfoDialog(Activity activity, StoreInfo storeInfo) {
        super(activity, R.style.alert_dialog);
        this.storeInfo = storeInfo;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_info_dialog);

        setText(R.id.store_info_name, storeInfo.getStorehouse_name());
        setText(R.id.store_info_address, storeInfo.getStorehouse_add());
        setText(R.id.store_info_company, storeInfo.getCompany_name());
        // Type "1" shows the owned label, "2" the leased label, and any other value, null
        // included, shows blank.
        setText(R.id.store_info_type, "1".equals(storeInfo.getStorehouse_type()) ? "自有库房"
                : "2".equals(storeInfo.getStorehouse_type()) ? "租赁库房" : "");
        // Capacities and amounts are shown exactly as the bean returns them, with no formatting.
        setText(R.id.store_info_detonator_capacity, storeInfo.getDetonator_capacity());
        setText(R.id.store_info_explosive_capacity, storeInfo.getExplosive_capacity());
        setText(R.id.store_info_detonator_amount, storeInfo.getDetonatorAmount());
        setText(R.id.store_info_dynamite_amount, storeInfo.getDyanmiteAmount());
        setText(R.id.store_info_file_number, storeInfo.getAssessmentfilenumber());
        setText(R.id.store_info_corporation, storeInfo.getEvaluationcorporation());
        setText(R.id.store_info_start_time, formatDate(storeInfo.getStart_time()));
        setText(R.id.store_info_end_time, formatDate(storeInfo.getEnd_time()));
        setText(R.id.store_info_status, StoreInfoListAdapter.statusOf(storeInfo));

        findViewById(R.id.store_info_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty times show blank; any other value is passed to DateUtil.formatDate unchanged.
     */
    private static String formatDate(String millis) {
        return TextUtils.isEmpty(millis) ? "" : DateUtil.formatDate(millis);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
