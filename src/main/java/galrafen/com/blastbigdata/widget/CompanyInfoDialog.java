/*
 * Shows one BuildCompanyInfo in a dialog that can be cancelled. The constructor keeps the bean,
 * and onCreate, run when the dialog is first shown, copies its fields into the layout's text
 * views. The qualification timeout, the level code and the type code are turned into display text
 * there. The confirm button dismisses the dialog.
 */
package galrafen.com.blastbigdata.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.bean.BuildCompanyInfo;
import galrafen.com.blastbigdata.utils.DateUtil;

/**
 * 单位信息对话框
 */
public class CompanyInfoDialog extends Dialog {

    /** The words the company list shows for level codes 1 to 5 and type codes 0 and 1. */
    private static final String[] LEVELS = {"一级爆破资质", "二级爆破资质", "三级爆破资质", "四级爆破资质", "无级别"};
    /**
     * Type codes index this array directly, unlike level codes.
     */
    private static final String[] TYPES = {"营业性", "非营业性"};

    private BuildCompanyInfo companyInfo;

    public CompanyInfoDialog(Activity activity, BuildCompanyInfo companyInfo) {
        super(activity, R.style.alert_dialog);
        this.companyInfo = companyInfo;
        // Back press and a tap outside both close the dialog, the same as the confirm button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_info_dialog);

        setText(R.id.company_info_name, companyInfo.getCompany_name());
        setText(R.id.company_info_owner, companyInfo.getCompany_owner());
        setText(R.id.company_info_owner_tel, companyInfo.getCompany_owner_tel());
        setText(R.id.company_info_address, companyInfo.getOrg_address());
        setText(R.id.company_info_license_no, companyInfo.getCompany_business_license_no());
        setText(R.id.company_info_qualification_no, companyInfo.getCompany_blasting_qualification_no());
        long timeout = companyInfo.getBlasting_qualification_timeout();
        // A timeout of 0 shows blank; any other value is passed to DateUtil.formatDate as its
        // decimal string.
        setText(R.id.company_info_qualification_timeout, timeout == 0 ? "" : DateUtil.formatDate(String.valueOf(timeout)));
        // Level 3 becomes index 2 and the third-level text; level 0 or 6 becomes -1 or 5, and word
        // returns blank.
        setText(R.id.company_info_level, word(LEVELS, companyInfo.getCompany_level() - 1));
        // Type 0 or 1 picks one of the two words; any other code shows blank.
        setText(R.id.company_info_type, word(TYPES, companyInfo.getCompany_type()));

        findViewById(R.id.company_info_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns the entry at index, or an empty string when the index is outside the array, so
     * unknown codes show nothing instead of throwing.
     */
    private static String word(String[] words, int index) {
        return index >= 0 && index < words.length ? words[index] : "";
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
