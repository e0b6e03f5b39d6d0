/*
 * Base for edit-profile dialogs that show a header (title, colored overlay, close button) above a
 * content area that subclasses fill. onCreate applies the dialog theme, and onAttach fetches
 * MembersService from the DependencyRegistry. onCreateDialog sets the window animation and
 * back-key handling. onViewCreated fills the header, then calls populateContent and then
 * onPostSetup. Subclasses supply the title, colors and content, and decide what close and back do.
 */
package net.jalvivia.android.app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.user.edit.profile.EditProfileStyles;
import net.jalvivia.android.user.edit.profile.databinding.EditProfileButtonBinding;

public abstract class BaseEditProfileDialog extends ViewBindingDialogFragment<EditProfileButtonBinding> {

    public MembersService apiService;

    public BaseEditProfileDialog() {
        super(EditProfileButtonBinding::inflate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, EditProfileStyles.dialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final int animationStyle = getAnimationStyle();
        // An animation style of 0 keeps the theme's default window animation. A dialog without a
        // window is left unchanged.
        if (animationStyle != 0) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getAttributes().windowAnimations = animationStyle;
            }
        }
        dialog.setOnKeyListener(new BackKeyListener());
        return dialog;
    }

    public abstract int getAnimationStyle();

    public abstract String getTitle();

    public abstract int getBackgroundColor();

    public abstract void populateContent(Bundle savedInstanceState, Context context);

    public abstract boolean onBackPressed();

    public abstract void onPositiveAction();

    public abstract void onPostSetup();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final DependencyRegistry dependencyRegistry = DependencyRegistry.INSTANCE;

        // Set on attach, so subclasses can use apiService from then on.
        apiService = dependencyRegistry.get(ServiceFactory.class).get(MembersService.class);

        final WebserviceCallFactory webserviceCallFactory = dependencyRegistry.get(WebserviceCallFactory.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is filled before populateContent. getTitle may rely on state loaded in
        // onCreate, as AnswerPickerDialog's does.
        setupHeader();
        populateContent(savedInstanceState, view.getContext());
        onPostSetup();
    }

    public final void setupHeader() {
        getBinding().nameText.setText(getTitle());
        // getBackgroundColor returns a color resource id, which is resolved here against the
        // overlay's context.
        getBinding().overlay.setBackgroundColor(ContextCompat.getColor(getBinding().overlay.getContext(), getBackgroundColor()));

        // The close button runs the subclass's positive action, not a plain dismiss.
        getBinding().closeButton.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v) {
        onPositiveAction();
    }

    public class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // The condition short-circuits, so onBackPressed runs only for the back key's
            // ACTION_UP. The key is consumed only when onBackPressed returns true; every other
            // event returns false and goes to the dialog's default handling.
            return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
        }
    }
}
