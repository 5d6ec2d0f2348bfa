/*
 * Hosts the registration screens in one container. On first creation it adds the policy fragment,
 * and later screens replace it there. It puts a custom view with a title and a close control into
 * the support action bar. Back presses are routed to fragments that implement
 * ActivityUtils.Callback.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.view.BaseActivity;

import java.util.List;

public class RegistrationContainerActivity extends BaseActivity {

    // 닫기 버튼 클릭 시 대응 (Finish activity)
    private void onCloseClicked(View view) {
        // This goes straight to the default back handling and skips the fragment loop in the
        // override below.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each listed fragment is checked in turn: a Callback fragment handles back itself, and
        // any other fragment triggers the default handling, once for each such fragment; with no
        // fragments, nothing happens.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ActivityUtils.Callback) {
                ((ActivityUtils.Callback) fragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String title = getString(R.string.registrationActivity_title);

        // 타이틀 셋업
        ActionBar actionBar = getDelegate().getSupportActionBar();
        // 액션 스타일 - 뒤로가기 x 닫기 O
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            // 타이틀 텍스트뷰, 닫기버튼 custom view
            LayoutInflater inflater = LayoutInflater.from(this);
            // The view is inflated with no parent, and the action bar takes it through
            // setCustomView.
            View customView = inflater.inflate(R.layout.layout_actionbar_close, null);
            TextView titleTextView = customView.findViewById(R.id.textView_actionBar_titleLabel);
            titleTextView.setText(title);
            FrameLayout frameLayout_actionBar_rightContainer = customView.findViewById(R.id.frameLayout_actionBar_rightContainer);
            // 닫기버튼 리스너
            frameLayout_actionBar_rightContainer.setOnClickListener((View view) -> {
                onCloseClicked(view);
            });
            actionBar.setCustomView(customView);
        }

        ActionBar homeActionBar = getDelegate().getSupportActionBar();
        // getClass on a null reference throws NullPointerException, so this line stops with that
        // error if no action bar was set.
        homeActionBar.getClass();
        homeActionBar.setDisplayHomeAsUpEnabled(false);

        ActivityUtils.applyGradientBackground(this);

        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }

        // Create the fragment
        Fragment fragment = new PolicyFragment();

        // Activity Container Layout에 Fragment 설정
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added with no back-stack entry, so the policy screen is the bottom of
        // the flow.
        transaction.add(R.id.frameLayout_registrationActivity_container, fragment);
        transaction.commit();
    }
}
