/*
 * Base class for the app's fragments. In onCreate it takes the shared API and HTML services from
 * the application object and copies the session values from the host activity's intent. It builds
 * the custom action bar views: either a back button with a title, or a title label with an option
 * button. The option button opens a popup with a settings entry and a logout entry. Logout and
 * session expiry both clear the stored login state and restart the intro activity. A subclass may
 * set unbinder, which is released in onDestroyView.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.IntroPhActivity;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiService;
import com.cyrevo.pointblank.companionapp.model.PointBlankHtmlService;
import com.cyrevo.pointblank.companionapp.view.intro.IntroActivity;
import com.cyrevo.pointblank.companionapp.view.option.SettingFragment;

public class BaseFragment extends Fragment {
  /**
   * Filled from the host activity's intent extras in onCreate. Subclasses pass token and
   * serviceUid on to their presenters.
   */
  public String token;
  protected String uid;
  public String serviceUid;
  /**
   * Taken from the application object in onCreate, so it is null until super.onCreate has run.
   */
  public PointBlankApiService apiService;
  protected PointBlankHtmlService htmlService;
  public PopupMenu.OnMenuItemClickListener menuItemClickListener;
  /**
   * This class never assigns it; it is only released in onDestroyView when a subclass has set it.
   */
  protected Unbinder unbinder;
  /**
   * Built on the first option click and reset to null in onResume, so each resumed fragment builds
   * a fresh popup.
   */
  private PopupMenu popupMenu;
  public View.OnClickListener optionClickListener;

  /**
   * The listeners are fields so the action bar views can hold them. An option click opens the
   * popup, and a menu item click is routed to onOptionMenuItemSelected.
   */
  public BaseFragment() {
    this.menuItemClickListener = item -> this.onOptionMenuItemSelected(item);
    this.popupMenu = null;
    this.optionClickListener = view -> this.showOptionMenu(view);
  }

  // Removes the stored login state
  private void clearSession() {
    // Any exception is caught and dropped, so callers still go on to restart the intro activity.
    try {
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
        // One flag is set to false and two entries are removed. apply() writes the change to disk
        // asynchronously.
        SharedPreferences.Editor editor = activity.getSharedPreferences("ruigeiwerndiobnirko", Context.MODE_PRIVATE).edit();
        editor.putBoolean("weuytoenuruvowierutnuew", false);
        editor.remove("werouirjvnkeuirwhusdhfyy");
        editor.remove("weuertryesdfqrqttyurwu");
        editor.apply();
      }
    } catch (Exception exception) {
      exception.getMessage();
    }

  }

  /**
   * The first call builds, decorates and shows the popup. A later call dismisses the existing
   * popup and shows it again.
   */
  private final void showOptionMenu(View anchor) {
    if(this.popupMenu == null) {
      Context activityContext = this.getActivity();
      this.popupMenu = new PopupMenu(activityContext, anchor);
      this.popupMenu.getMenuInflater().inflate(R.menu.option_menu, this.popupMenu.getMenu());
      Context context = this.getContext();
      Menu menu = this.popupMenu.getMenu();
      int hasIcon;
      // Scans for any item with an icon. hasIcon becomes 1 on the first one found and 0 if none
      // has an icon.
      int index = 0;

      while(true) {
        if(index >= menu.size()) {
          hasIcon = 0;
          break;
        }

        if(menu.getItem(index).getIcon() != null) {
          hasIcon = 1;
          break;
        }

        ++index;
      }

      // Show each item's icon as an image span at the start of its title
      if(hasIcon != 0) {
        for(int itemIndex = 0; itemIndex < menu.size(); ++itemIndex) {
          MenuItem item = menu.getItem(itemIndex);
          Drawable icon = item.getIcon();
          if(icon == null) {
            // A transparent drawable of the same size keeps items without an icon aligned with
            // items that have one.
            icon = new ColorDrawable(Color.TRANSPARENT);
          }

          int iconSize = context.getResources().getDimensionPixelSize(R.dimen.menu_item_icon_size);
          icon.setBounds(0, 0, iconSize, iconSize);
          ImageSpan iconSpan = new ImageSpan(icon);
          // The title gets seven leading spaces, and the span covers index 1 to 2. The second
          // space is drawn as the icon, with space before it and padding after it. For example,
          // "Setting" becomes a space, the icon, five spaces, then "Setting".
          SpannableStringBuilder title = new SpannableStringBuilder("       " + item.getTitle());
          title.setSpan(iconSpan, 1, 2, 0);
          item.setTitle(title);
          // The icon now lives in the title, so the item's own icon is cleared.
          item.setIcon(null);
        }
      }

      this.popupMenu.setOnMenuItemClickListener(this.menuItemClickListener);
    } else {
      this.popupMenu.dismiss();
    }

    this.popupMenu.show();
  }

  /**
   * Hides the keyboard, then pops the back stack and removes the given fragment. It needs an
   * attached activity, because getActivity() is used without a null check.
   */
  private final void returnToFragment(Fragment fragment, View view) {
    FragmentActivity activity = this.getActivity();
    ActivityUtils.hideKeyboard(activity);
    activity = this.getActivity();
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    fragmentManager.popBackStack();
    transaction.remove(fragment).commit();
  }

  /**
   * Returns false in every case. Setting pushes a SettingFragment with custom animations. Logout
   * clears the session and restarts the intro activity.
   */
  private final boolean onOptionMenuItemSelected(MenuItem item) {
    switch(item.getItemId()) {
      case R.id.option_menu_setting:
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
          try {
            // The two literals differ, so this is non-zero. The replace therefore targets the PH
            // activity's container in the second branch.
            int indonesiaCompare = "PHILIPPINES".compareTo("INDONESIA");
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
            // Putting the transaction on the back stack means back returns to the current
            // fragment, played with the pop animations.
            transaction.addToBackStack(null);
            if(indonesiaCompare == 0) {
              transaction.replace(R.id.frameLayout_primaryActivity_fragmentContainer, new SettingFragment(), "TAG_SETTING_FRAGMENT");
            } else if("PHILIPPINES".compareTo("PHILIPPINES") == 0) {
              transaction.replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, new SettingFragment(), "TAG_SETTING_FRAGMENT");
            }

            transaction.commit();
          } catch (Exception exception) {
            exception.getMessage();
          }
        }
        break;
      case R.id.option_menu_logout:
        this.clearSession();
        this.restartIntroActivity();
    }

    return false;
  }

  /**
   * Picks the intro activity with the same literal comparison, which selects IntroPhActivity. It
   * starts that activity, then finishes the current one so the logged-out screen does not stay in
   * the task.
   */
  private final void restartIntroActivity() {
    Intent intent = null;
    if("PHILIPPINES".compareTo("INDONESIA") == 0) {
      intent = new Intent(this.getActivity(), IntroActivity.class);
    } else if("PHILIPPINES".compareTo("PHILIPPINES") == 0) {
      intent = new Intent(this.getActivity(), IntroPhActivity.class);
    }

    this.startActivity(intent);
    FragmentActivity activity = this.getActivity();
    // overridePendingTransition takes effect only when called right after startActivity or finish.
    activity.overridePendingTransition(R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
    activity = this.getActivity();
    activity.finish();
  }

  /**
   * Subclasses call this from their session-expired callback. It needs an attached context for the
   * toast.
   */
  public final void handleSessionExpired() {
    this.clearSession();
    Context context = this.getContext();
    Toast.makeText(context, context.getString(R.string.login_session_is_expired), Toast.LENGTH_SHORT).show();
    this.restartIntroActivity();
  }

  /**
   * Replaces the action bar's home icon and title with a custom back-button layout. A tap on the
   * left container removes the given fragment. Nothing happens when activity or its action bar is
   * null, and inflation errors are swallowed.
   */
  public final void setupBackActionBar(AppCompatActivity activity, Fragment fragment, String title) {
    if(activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if(actionBar != null) {
        try {
          actionBar.setDisplayShowHomeEnabled(false);
          actionBar.setDisplayShowTitleEnabled(false);
          actionBar.setDisplayShowCustomEnabled(true);
          LayoutInflater inflater = LayoutInflater.from(this.getContext());
          View view = inflater.inflate(R.layout.layout_actionbar_back, null);
          ((TextView)view.findViewById(R.id.textView_actionBar_title)).setText(title);
          FrameLayout leftContainer = view.findViewById(R.id.frameLayout_actionBar_leftContainer);
          leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
              BaseFragment.this.returnToFragment(fragment, clickedView);
            }

          });
          actionBar.setCustomView(view);
        } catch (Exception exception) {
          exception.getMessage();
        }
      }
    }

  }

  public final void setActionBarLabel(String title) {
    FragmentActivity activity = this.getActivity();
    // The cast assumes the host is an AppCompatActivity.
    ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(false);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayShowCustomEnabled(true);
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      View view = inflater.inflate(R.layout.layout_actionbar_label_option, null);
      ((TextView)view.findViewById(R.id.textView_actionBar_titleLabel)).setText(title);
      FrameLayout optionContainer = view.findViewById(R.id.frameLayout_actionBar_optionContainer);
      // The option container opens the popup through optionClickListener.
      optionContainer.setOnClickListener(this.optionClickListener);
      actionBar.setCustomView(view);
    }

  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentActivity activity = this.getActivity();
    // The application object is assumed to be a PointBlankApplication.
    this.apiService = ((PointBlankApplication)activity.getApplication()).apiService;
    activity = this.getActivity();
    this.htmlService = ((PointBlankApplication)activity.getApplication()).htmlService;
    Intent intent = this.getActivity().getIntent();
    // Missing extras leave token, uid and serviceUid null.
    this.token = intent.getStringExtra("weirofkgbiervklcmw");
    this.uid = intent.getStringExtra("qewiorusklxcnvw");
    this.serviceUid = intent.getStringExtra("qproweklvmxkljerw");
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check covers subclasses that never bind views.
    if(this.unbinder != null) {
      this.unbinder.unbind();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.popupMenu = null;
  }
}
