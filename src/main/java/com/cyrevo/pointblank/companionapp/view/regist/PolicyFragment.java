/*
 * Shows the policy and terms screen of registration and passes each user action to an
 * OptionPresenter. The presenter can answer through the ProfileView callbacks this fragment
 * implements: flipping or reading the agree checkbox, showing a prompt, moving on to the
 * registration form or closing the activity. The presenter and all bound views exist only after
 * onCreateView has run, so no handler or callback may be used before then.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.profile.ProfileContract;
import com.cyrevo.pointblank.companionapp.signup.presenter.OptionPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

public class PolicyFragment extends BaseFragment implements ProfileContract.ProfileView {

    @BindView(R.id.button_policyFragment_agree) Button button_policyFragment_agree;
    @BindView(R.id.checkBox_policyFragment_agreePolicy) CheckBox checkBoxAgree;
    @BindView(R.id.relativeLayout_policyFragment_rootContainer) RelativeLayout rootContainer;
    @BindView(R.id.textView_policyFragment_privacyPolicy) TextView textViewPrivacyPolicyContent;
    @BindView(R.id.textView_policyFragment_termsOfService) TextView textViewTermsOfServiceContent;

    private ProfileContract.ProfilePresenter presenter;

    @OnClick
    void onClickAgreeButton() {
        // This only forwards the tap; whether agreeing may go ahead is left to the presenter,
        // which can read the checkbox back through isAgreeChecked.
        presenter.onAgreeClick();
    }

    @Override
    public final void toggleAgreeCheckBox() {
        // This flips the checkbox from code when the presenter asks through the view contract;
        // toggle inverts the current state, so two calls in a row leave it as it was.
        checkBoxAgree.toggle();
    }

    @OnClick
    void onClickAgreeToPolicyTextView() {
        // The label text and the checkbox row (onClickCheckBoxContainer) send the same presenter
        // call, so a tap on either is handled alike.
        presenter.onAgreeCheckClick();
    }

    @OnClick
    public void onClickPrivacyMore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.game-portal.example/eula/privacy"));
        // This hands an ACTION_VIEW intent for the privacy page to whichever app handles web
        // pages, and this fragment stays in place underneath.
        startActivity(intent);
    }

    @OnClick
    public void onClickTermsOfMore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.game-portal.example/eula/terms"));
        startActivity(intent);
    }

    @OnClick
    void onClickCheckBoxContainer() {
        presenter.onAgreeCheckClick();
    }

    @OnClick
    void onClickDisagreeButton() {
        presenter.onDisagreeClick();
    }

    @Override
    public final boolean isAgreeChecked() {
        // The agree checkbox state is what the presenter reads through isAgreeChecked.
        return checkBoxAgree.isChecked();
    }

    @Override
    public final void showRegistrationForm() {
        FragmentActivity activity = getActivity();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
        // The back-stack entry lets a back press return to this policy screen, playing the two pop
        // animations.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frameLayout_registrationActivity_container, new RegistrationFragment());
        transaction.commit();
    }

    @Override
    public final void closeRegistration() {
        FragmentActivity activity = getActivity();
        // Finishing the host activity drops the whole registration flow, this fragment included.
        activity.finish();
    }

    @Override
    public final void showPleaseAgree() {
        Snackbar.make(rootContainer, R.string.policy_pleaseAgreeToPolicy, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_policy, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A TextView does not scroll its own text without a movement method, so long policy text
        // would otherwise be cut off.
        textViewPrivacyPolicyContent.setMovementMethod(new ScrollingMovementMethod());
        textViewTermsOfServiceContent.setMovementMethod(new ScrollingMovementMethod());
        // The presenter is created after binding, so every view it can reach through callbacks
        // already exists; apiService comes from BaseFragment.
        presenter = new OptionPresenter(this, apiService);
        return rootView;
    }
}
