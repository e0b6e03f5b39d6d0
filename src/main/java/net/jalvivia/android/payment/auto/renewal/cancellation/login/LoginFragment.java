/*
 * Login form shown during auto-renewal cancellation: commentInput holds the email, reasonInput
 * holds the password, and saveButton submits both to a LoginPresenter. The fragment is the
 * presenter's view. It receives callbacks that switch the flipper between its two children, reveal
 * the error text, and show the description and prefilled email. Text watchers keep saveButton and
 * the password toggle icon in step with the fields, and password visibility is saved and restored
 * across instance state. A successful login is reported through getListener to a parent fragment
 * that must implement LoginListener.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.login;

import android.content.Context;
import android.ilius.net.captcha.ReCaptcha;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;

import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.api.xl.services.AuthService;
import net.jalvivia.android.app.managers.AccountManager;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.utils.ViewUtils;
import net.jalvivia.android.common.activity.PermissionsKt;
import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.legacy.arc.ArcImageIds;
import net.jalvivia.android.legacy.arc.databinding.ArcCancellationScrollBinding;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;
import net.jalvivia.remoteconfig.RemoteConfig;

public class LoginFragment extends ViewBindingFragment<ArcCancellationScrollBinding> {

    public final AppTracker tracker;

    public final AccountManager accountManager;

    public final WebserviceCallFactory webservices;

    public final ServiceFactory services;

    public final ReCaptcha captcha;

    public final RemoteConfig remoteConfig;

    public LoginPresenter presenter;

    public LoginListener listener;

    public LoginFragment(AppTracker tracker, AccountManager accountManager, WebserviceCallFactory webservices, ServiceFactory services, ReCaptcha captcha, RemoteConfig remoteConfig) {
        super(ArcCancellationScrollBinding::inflate);
        this.tracker = tracker;
        this.accountManager = accountManager;
        this.webservices = webservices;
        this.services = services;
        this.captcha = captcha;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final Fragment parentFragment = getParentFragment();
        // The listener is checked before the presenter is built, so a parent without LoginListener
        // throws before any presenter exists.
        if (parentFragment instanceof LoginListener) {
            listener = (LoginListener) parentFragment;
        } else {
            throw new IllegalArgumentException("The parent fragment must implements " + LoginListener.class.getSimpleName());
        }

        // The fragment serves both as the presenter's view and as its lifecycle owner, so login
        // calls follow this fragment's lifecycle.
        presenter = new LoginPresenter(this, context, this, accountManager, webservices, services.get(AuthService.class), tracker, captcha, remoteConfig);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back by onViewStateRestored to decide whether to toggle the password field.
        outState.putBoolean("PASSWORD_HIDDEN", isPasswordHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DeepLinkTrackingKt.trackDeepLink(tracker, activity.getIntent(), "login");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Runs before the watchers below are attached, so the prefilled email does not pass
        // through updateEmailState and does not enable saveButton by itself.
        presenter.prefillEmail();

        // Each watcher updates saveButton from its own field only, so the button follows whichever
        // field changed last. Clearing the password disables it even when an email is present, and
        // typing one email character enables it while the password is empty.
        getBinding().commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dispatchEmailChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dispatchPasswordChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().saveButton.setOnClickListener(this::onLoginClick);
        getBinding().iconImage.setOnClickListener(this::onPasswordToggleClick);

        // Lets the keyboard done action submit through handleImeAction, under the same enabled
        // check as the button.
        getBinding().reasonInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A true flag triggers one toggle, which flips whatever transformation the field has at
        // that moment.
        if (savedInstanceState != null && savedInstanceState.getBoolean("PASSWORD_HIDDEN")) {
            togglePasswordVisibility();
        }
    }

    private void dispatchEmailChanged(CharSequence sequence) {
        updateEmailState(sequence);
    }

    private void dispatchPasswordChanged(CharSequence sequence) {
        updatePasswordState(sequence);
    }

    private void onLoginClick(View view) {
        submitLogin();
    }

    private void onPasswordToggleClick(View view) {
        togglePasswordVisibility();
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return handleImeAction(actionId);
    }

    @Nullable
    public LoginListener getListener() {
        return listener;
    }

    public final void submitLogin() {
        // Child 1 is shown while the request runs. hideProgress, showErrorState and both captcha
        // failure callbacks switch back to child 0.
        getBinding().flipper.setDisplayedChild(1);
        // Both values are trimmed before they reach the presenter.
        presenter.login(getBinding().commentInput.getText().toString().trim(), getBinding().reasonInput.getText().toString().trim());
        ViewUtils.hideKeyboard(getActivity());
    }

    public final boolean isPasswordHidden() {
        // Any non-null transformation method counts as hidden, not only the password one.
        return getBinding().reasonInput.getTransformationMethod() != null;
    }

    public final void updateEmailState(CharSequence sequence) {
        boolean isEnableNextButton = !TextUtils.isEmpty(sequence);
        getBinding().saveButton.setEnabled(isEnableNextButton);
        // Editing either field hides the error text that showErrorState reveals.
        getBinding().titleText.setVisibility(View.GONE);
    }

    public final void updatePasswordState(CharSequence sequence) {
        boolean isEnableNextButton = !TextUtils.isEmpty(sequence);
        getBinding().saveButton.setEnabled(isEnableNextButton);
        getBinding().titleText.setVisibility(View.GONE);

        // The visibility toggle icon appears only while the password field has text.
        getBinding().iconImage.setVisibility(isEnableNextButton ? View.VISIBLE : View.GONE);

    }

    public final void togglePasswordVisibility() {
        if (isPasswordHidden()) {
            // A null method shows plain text and the icon swaps to the fourth image; restoring the
            // mask swaps it back to the third.
            getBinding().reasonInput.setTransformationMethod(null);
            getBinding().iconImage.setImageResource(ArcImageIds.arcIconFourthId);
        } else {
            getBinding().reasonInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            getBinding().iconImage.setImageResource(ArcImageIds.arcIconThirdId);
        }
        // Places the cursor at the end of the text after the transformation changes.
        getBinding().reasonInput.setSelection(getBinding().reasonInput.length());
    }

    public final boolean handleImeAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE && getBinding().saveButton.isEnabled()) {
            submitLogin();
        }
        // Always returns false, so the editor action is never reported as consumed, even after a
        // submit.
        return false;
    }

    public void setEmail(String email) {
        getBinding().commentInput.setText(email);
    }

    public void showErrorState() {
        getBinding().flipper.setDisplayedChild(0);
        getBinding().titleText.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        getBinding().flipper.setDisplayedChild(0);
    }

    public void setDescription(String description) {
        getBinding().topView.setDescription(description);
    }

    public void hideCaptchaProgress() {
        getBinding().flipper.setDisplayedChild(0);
    }

    public void onCaptchaFailed() {
        getBinding().flipper.setDisplayedChild(0);
    }

    public void showPlayServicesError(int errorCode) {
        if (getActivity() != null) {
            // Nothing is shown when the fragment has no activity. The error code comes from the
            // captcha's Play services callback.
            GoogleApiAvailability.getInstance().showErrorDialogFragment(getActivity(), errorCode, 38);
        }
    }

    public interface LoginListener {

        void onLoginSucceeded();

    }
}
