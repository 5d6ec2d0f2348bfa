/*
 * Settings screen that shows the account's id, nickname and email with their latter halves masked,
 * a push-message switch and a coupon button. It is the view for an AccountInfoPresenter: onResume
 * asks it for the profile, and it answers through the show, clear and coupon methods. The switch
 * starts from SharedPreferences when the view is created, and changes are only recorded in
 * pushAllowed. In onPause, if the switch differs from the saved value, the device token is
 * registered or deleted. token, serviceUid, uid, apiService and unbinder are inherited.
 */
package com.cyrevo.pointblank.companionapp.view.option;

import android.content.Context;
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
    /**
     * pushAllowed follows the switch, and savedPushAllowed keeps the value read when the view was
     * created. onPause compares the two.
     */
    private boolean pushAllowed = true;
    private boolean savedPushAllowed = true;

    @OnClick(R.id.button_settingFragment_receiveCode)
    void onClickReceiveCouponButton() {
        // Uses the inherited token and serviceUid. The presenter reports progress through
        // showCouponLoading, showCouponCode or showCouponError.
        presenter.loadCouponCode(token, serviceUid);
    }

    @Override
    public final void showId(String id) {
        StringBuilder stringBuilder;
        // An empty id leaves the current text unchanged. A null id would throw on isEmpty.
        if (!id.isEmpty()) {
            stringBuilder = maskString(id);
            textViewId.setText(stringBuilder);
        }
    }

    @Override
    public final void showNickname(String nickname) {
        if (!nickname.isEmpty()) {
            textViewNickName.setText(nickname);
        }
    }

    @Override
    public final void showEmail(String email) {
        StringBuilder stringBuilder;
        if (!email.isEmpty()) {
            if (email.contains("@")) {
                int atIndex = email.indexOf("@");
                String username = email.substring(0, atIndex);
                String domain = email.substring(atIndex);
                stringBuilder = maskString(username);
                stringBuilder.append(domain);
            } else {
                // With no '@', the whole string is masked.
                stringBuilder = maskString(email);
            }
            textViewEmail.setText(stringBuilder);
        }
    }

    @Override
    public final void savePushAllowed(boolean pushAllowed) {
        // apply() writes in the background, under the same key that onCreateView reads.
        preferences.edit()
                .putBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", pushAllowed)
                .apply();
    }

    @Override
    public final void clearProfile() {
        // "-" is shown in each profile field in place of the old values.
        textViewNickName.setText("-");
        textViewId.setText("-");
        textViewEmail.setText("-");
    }

    @Override
    public final void onSessionExpired() {
        super.handleSessionExpired();
    }

    /**
     * Re-enables the coupon button that showCouponLoading disabled and asks the user to retry.
     */
    @Override
    public final void showCouponError() {
        buttonCoupon.setText(R.string.setting_coupon_receive);
        buttonCoupon.setEnabled(true);
        Toast.makeText(getContext(), R.string.setting_coupon_pleaseRetry, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showCouponLoading() {
        // Disabling the button blocks repeat requests while one is pending. showCouponError
        // enables it again. showCouponCode leaves it disabled, with the code as its label.
        buttonCoupon.setEnabled(false);
        buttonCoupon.setText(R.string.setting_coupon_loading);
    }

    @Override
    public final void showCouponCode(String couponCode) {
        buttonCoupon.setText(couponCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountInfoPresenter(this, apiService);
        // Must run before onCreateView, which reads from these preferences.
        preferences = getActivity().getSharedPreferences("PREFERENCES_NAME_SETTING", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Push messages count as allowed when the key has never been saved.
        savedPushAllowed = preferences.getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", true);
        pushAllowed = savedPushAllowed;

        // The switch is set before the listener is attached, so setting the starting value does
        // not go through onPushSwitchChanged.
        pushMessageSwitchButton.setChecked(savedPushAllowed);
        pushMessageSwitchButton.setOnCheckedChangeListener((buttonView, isChecked)
                -> onPushSwitchChanged(buttonView, isChecked));

        // Both strings are the same, so this branch runs every time. It hides the coupon caption
        // and button and disables the button.
        if ("PHILIPPINES".compareTo("PHILIPPINES") == 0) {
            couponCaption.setVisibility(View.GONE);
            buttonCoupon.setEnabled(false);
            buttonCoupon.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // Pending profile and coupon requests are cancelled before the screen is left.
        presenter.cancelRequests();

        // The token is only sent or deleted when the switch differs from its state at view
        // creation, so leaving it untouched makes no call.
        if (savedPushAllowed != pushAllowed) {
            if (pushMessageSwitchButton.isChecked()) {
                // The instance ID is fetched asynchronously, and the token is registered only if
                // that succeeds. No failure listener is attached.
                FirebaseInstanceId
                        .getInstance()
                        .getInstanceId()
                        .addOnSuccessListener(instanceIdResult
                                -> sendPushToken(instanceIdResult));
            } else {
                presenter.deleteDeviceToken("1", uid);
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        super.setupBackActionBar((AppCompatActivity)getActivity(), this, getString(R.string.setting_actionbar_title));
        // The profile is loaded again on every resume, so returning to the screen refreshes the
        // shown values.
        presenter.loadAccountProfile(token, serviceUid, uid);
    }

    // Keeps the first half of the text and replaces the rest with '*'
    private static StringBuilder maskString(String text){
        // Integer division keeps the first length/2 characters. "abcde" becomes "ab***", "a"
        // becomes "*", and an empty string stays empty.
        int maskingStart = text.length() / 2;
        StringBuilder masked = new StringBuilder();
        for( int i = 0; i < text.length(); i++ ){
            masked.append(i < maskingStart ? text.charAt(i) : '*' );
        }
        return masked;
    }

    /**
     * Only records the choice. Nothing is sent until onPause.
     */
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        pushAllowed = isChecked;
    }

    private void sendPushToken(InstanceIdResult instanceIdResult) {
        presenter.registerDeviceToken(
                instanceIdResult.getToken(),
                "1", uid);
    }
}
