/*
 * Shows the police management menu and opens the store, check or project screen, depending on
 * which menu entry is tapped. Views are bound in onCreateView and released in onDestroyView.
 * onAttach stores the activity that the intents are built from.
 */
package galrafen.com.blastbigdata.fragment.police;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.ProjectActivity;
import galrafen.com.blastbigdata.activity.StoreActivity;
import galrafen.com.blastbigdata.activity.police.CheckActivity;

public class ManageFragment extends android.support.v4.app.Fragment{
    private Unbinder binder;
    /**
     * Set in onAttach, so the intents in onClick depend on the fragment being attached.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters declared on the layout's root element
        // are not applied.
        View view = inflater.inflate(R.layout.police_manage_fragment, null);
        binder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * All three ids share this one handler. The switch on the clicked view's id picks the activity
     * to start, and any other id does nothing.
     */
    @OnClick({R.id.manage_house_store, R.id.manage_check, R.id.manage_project}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_house_store :
                Intent intent_store = new Intent(context, StoreActivity.class);
                startActivity(intent_store);
                break;
            case R.id.manage_check :
                Intent intent_check = new Intent(context, CheckActivity.class);
                startActivity(intent_check);
                break;
            case R.id.manage_project:
                Intent intent_project = new Intent(context, ProjectActivity.class);
                startActivity(intent_project);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(){
        // Adds nothing to the base class behaviour on start.
        super.onStart();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so the fields no longer hold the destroyed
        // view's widgets.
        binder.unbind();
    }
}
