package com.cyrevo.pointblank.companionapp.view.option;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.SettingContract;
import com.cyrevo.pointblank.companionapp.presenter.AccountInfoPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

/**
 * Shows masked account details and a push-message switch. A change to the switch is only sent when
 * the fragment pauses.
 */
public class SettingFragment extends BaseFragment implements SettingContract.SettingView {
    @BindView(R.id.switch_settingFragment_pushMessage)
    Switch pushMessageSwitchButton;

    @BindView(R.id.textView_settingFragment_id)
    TextView textViewId;

    @BindView(R.id.textView_settingFragment_nickName)
    TextView textViewNickName;

    @BindView(R.id.textView_settingFragment_email)
    TextView textViewEmail;

    @BindView(R.id.button_settingFragment_receiveCode)
    Button buttonCoupon;

    @BindView(R.id.textView_settingFragment_couponCaption)
    TextView couponCaption;

    private SettingContract.SettingPresenter presenter;

    private SharedPreferences preferences;
    private boolean pushAllowed = true;
    private boolean savedPushAllowed = true;

    @OnClick(R.id.button_settingFragment_receiveCode)
    void onClickReceiveCouponButton() {
        presenter.updateSetting(token, serviceUid);
    }

    @Override
    public final void showMessage(String message) {
        StringBuilder stringBuilder;
        // Empty text leaves the previous value in place.
        if (!message.isEmpty()) {
            stringBuilder = maskString(message);
            textViewId.setText(stringBuilder);
        }
    }

    @Override
    public final void showWarning(String message) {
        if (!message.isEmpty()) {
            textViewNickName.setText(message);
        }
    }

    @Override
    public final void showTitle(String message) {
        StringBuilder stringBuilder;
        if (!message.isEmpty()) {
            if (message.contains("@")) {
                int idx = message.indexOf("@");
                String username = message.substring(0, idx);
                String server = message.substring(idx);
                stringBuilder = maskString(username);
                stringBuilder.append(server);
            } else {
                stringBuilder = maskString(message);
            }
            textViewEmail.setText(stringBuilder);
        }
    }

    @Override
    public final void showLoading(boolean pushAllowed) {
        // Written under the key that onCreateView reads, so the stored value becomes the switch's
        // start state the next time the view is made.
        preferences.edit()
                .putBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", pushAllowed)
                .apply();
    }

    @Override
    public final void showLoading2() {
        textViewNickName.setText("-");
        textViewId.setText("-");
        textViewEmail.setText("-");
    }

    @Override
    public final void hideLoading2() {
        super.handleSessionExpired();
    }

    /**
     * Re-enables the coupon button that showEmpty disabled and asks the user to retry.
     */
    @Override
    public final void showSaved() {
        buttonCoupon.setText(R.string.setting_coupon_receive);
        buttonCoupon.setEnabled(true);
        Toast.makeText(getContext(), R.string.setting_coupon_pleaseRetry, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showEmpty() {
        buttonCoupon.setEnabled(false);
        buttonCoupon.setText(R.string.setting_coupon_loading);
    }

    @Override
    public final void showSummary(String message) {
        buttonCoupon.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountInfoPresenter(this, apiService);
        // Must run before onCreateView, which reads from these preferences. Mode 0 is
        // MODE_PRIVATE.
        preferences = getActivity().getSharedPreferences("PREFERENCES_NAME_SETTING", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        savedPushAllowed = preferences.getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", true);
        pushAllowed = savedPushAllowed;

        // Set before the listener is attached, so restoring the saved state does not count as a
        // user change.
        pushMessageSwitchButton.setChecked(savedPushAllowed);
        pushMessageSwitchButton.setOnCheckedChangeListener((buttonView, isChecked)
                -> onPushSwitchChanged(buttonView, isChecked));

        // Both strings are the same constant, so the coupon caption and button are always hidden.
        if ("PHILIPPINES".compareTo("PHILIPPINES") == 0) {
            couponCaption.setVisibility(View.GONE);
            buttonCoupon.setEnabled(false);
            buttonCoupon.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        presenter.loadSettings();

        // Only a change against the value read at view creation is sent. Turning push on fetches
        // the Firebase token first, and that result may arrive after the fragment has paused.
        if (savedPushAllowed != pushAllowed) {
            if (pushMessageSwitchButton.isChecked()) {
                FirebaseInstanceId
                        .getInstance()
                        .getInstanceId()
                        .addOnSuccessListener(instanceIdResult
                                -> sendPushToken(instanceIdResult));
            } else {
                presenter.saveSetting("1", nickname);
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        super.setupBackActionBar((AppCompatActivity)getActivity(), this, getString(R.string.setting_actionbar_title));
        presenter.updateSettingWithValue(token, serviceUid, nickname);
    }

    // Keeps the first half of the text and replaces the rest with '*'
    private static StringBuilder maskString(String strText){
        // Half rounds down, so "abcde" keeps "ab" and gives "ab***". A single character becomes
        // "*".
        int maskingStart = strText.length() / 2;
        StringBuilder sb = new StringBuilder();
        for( int i = 0; i < strText.length(); i++ ){
            sb.append(i < maskingStart ? strText.charAt(i) : '*' );
        }
        return sb;
    }

    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        pushAllowed = isChecked;
    }

    private void sendPushToken(InstanceIdResult instanceIdResult) {
        presenter.saveSettingWithValue(
                instanceIdResult.getToken(),
                "1", nickname);
    }
}
