/*
 * Shows one of several screens inside a shared shell, picking it from a string tag in the
 * launching intent. The static starters build that intent, optionally with a parameter bundle. On
 * setup, createFragment maps the tag to a fragment, and any bundle becomes that fragment's
 * arguments. The back button asks the fragment first and finishes the activity only if the
 * fragment does not handle it.
 */
package xyz.zenvevik.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import databinding.ActivityCommonBinding;

import app.iptv.IptvFragment;

import search.SearchFragment;
import search.SimpleSearchFragment;

import person.PersonFragment;

import xyz.zenvevik.view.base.BaseActivity;
import xyz.zenvevik.view.base.BaseViewModel;
import xyz.zenvevik.view.base.BaseFragment;
import xyz.dortavo.utils.AppConfig;

public class CommonActivity extends BaseActivity<BaseViewModel, ActivityCommonBinding> {
    public static void startFragment(Context context, String fragmentTag) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("fragmentTag", fragmentTag);
        // NEW_TASK lets callers holding a non-activity Context, such as the application context,
        // start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFragmentWithParams(Context context, String fragmentTag, Bundle params){
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("fragmentTag", fragmentTag);
        // Stored under "params", which initViews later reads back as the fragment's arguments.
        intent.putExtra("params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        BaseFragment fragment = createFragment();
        // With a missing or unknown tag, nothing is attached and the back button gets no listener.
        if (fragment == null) {
            return;
        }
        Bundle fragmentParams = null;
        if(getIntent() != null){
            fragmentParams = getIntent().getBundleExtra("params");
        }
        // Arguments are set only when a bundle was passed, so plain startFragment launches leave
        // the fragment's defaults.
        if(fragmentParams != null) {
            fragment.setArguments(fragmentParams);
        }
        getSupportFragmentManager().o()
                .m(binding.fragmentContainer.getId(), fragment)
                .e();
        binding.backButton.setOnClickListener(view -> {
            onNavigateBack(fragment, view);
        });
    }

    public final BaseFragment createFragment() {
        String fragmentTag = getIntent().getStringExtra("fragmentTag");
        if (fragmentTag == null) {
            return null;
        }
        switch (fragmentTag) {
            case "fragment_person":
                return new PersonFragment();
            case "fragment_search":
                // With mTvResourceEnable true the full SearchFragment is shown; otherwise
                // SimpleSearchFragment is used.
                if(AppConfig.getInstance().mTvResourceEnable){
                    return new SearchFragment();
                }else {
                    return new SimpleSearchFragment();
                }
            case "fragment_iptv":
                return new IptvFragment();
            // Unrecognized tags give null, which initViews treats as nothing to show.
            default:
                return null;
        }
    }

    // The fragment gets the back action first; the activity closes only if it is not consumed.
    public final void onNavigateBack(final BaseFragment fragment, View view){
        if(!fragment.handleBackPressed()){
            finish();
        }
    }

    @Override
    public ActivityCommonBinding inflateBinding() {
        return ActivityCommonBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }
}
