/*
 * Final registration screen that hands every user action to a presenter: back press, the action
 * bar's close icon and the go-to-main button each call one presenter method. The presenter can end
 * the flow through closeRegistration. onCreateView must run first, because it creates the
 * presenter these handlers use.
 */
package com.cyrevo.pointblank.companionapp.view.regist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.contract.profile.ListContract;
import com.cyrevo.pointblank.companionapp.signup.presenter.ErrorPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

public class ThankYouFragment extends BaseFragment
    implements ListContract.ListView, ActivityUtils.Callback {

  private ListContract.ListPresenter presenter;

  @Override
  public void onBackPressed() {
    // Called on back press; the presenter then closes the registration.
    presenter.onBackPressed();
  }

  @Override
  public void closeRegistration() {
    // Finishing the host activity takes this fragment with it, ending the whole registration
    // screen.
    getActivity().finish();
  }

  private void onCloseClicked(View view) {
    presenter.onCloseClick();
  }

  /// OnClick
  @OnClick
  void onClickGoToMainButton() {
    presenter.onGoToMainClick();
  }

  /// Override
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_thankyou, container, false);
    // Binding wires the go-to-main button through the generated ThankYouFragment_ViewBinding; the
    // unbinder it returns goes into the inherited field.
    unbinder = ButterKnife.bind(this, view);
    presenter = new ErrorPresenter(apiService, this);
    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
    ActionBar supportActionBar = appCompatActivity.getDelegate().getSupportActionBar();

    // The close icon lives in the action bar's custom view, which belongs to the activity, so its
    // listener is set here instead of through the binding.
    ImageView imageViewClose = supportActionBar.getCustomView().findViewById(R.id.button_actionBar_close);
    imageViewClose.setOnClickListener(v -> {
      onCloseClicked(v);
    });
    return view;
  }
}
