/*
 * Shows a password screen that switches on developer mode. onCreate builds the activator unless
 * one is already set, inflates the layout and wires the input through setupListeners. The keyboard
 * Go action and the submit button both lead into submitPassword. A valid password activates
 * developer mode and closes the screen, while an invalid one shows a toast and leaves the screen
 * open.
 */
package com.solraren.android.internal.features.clientmode.ui.developer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solraren.android.Ids;
import com.solraren.android.Layouts;
import com.solraren.android.sdk.DeveloperModeActivator;

public class DeveloperActivationActivity extends AppCompatActivity {

    public DeveloperModeActivator activationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field is public, so an activator assigned before onCreate is kept; one is built from
        // the application only when none is set.
        if (activationManager == null) {
            activationManager = new DeveloperModeActivator(getApplication());
        }

        setContentView(Layouts.developer_activation);
        setupListeners();

        // Touches outside the window do not close the activity, so a stray tap cannot dismiss the
        // password prompt.
        setFinishOnTouchOutside(false);
    }

    public final void setupListeners() {
        final EditText editText = findViewById(Ids.password_input);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the Go action submits; returning false for other actions leaves them to the
                // default editor handling.
                if (android.view.inputmethod.EditorInfo.IME_ACTION_GO == actionId) {
                    submitPassword(view.getText().toString());
                    return true;
                }
                return false;
            }
        });
        final Button button = findViewById(Ids.submit_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPassword(editText.getText().toString());
            }
        });
    }

    /**
     * The password is checked as typed, with no trimming, so leading or trailing spaces count.
     */
    public final void submitPassword(String password) {
        if (activationManager.isPasswordValid(password)) {
            activationManager.activate();
            finish();
        } else {
            Toast.makeText(this, "Invalid password.", Toast.LENGTH_SHORT).show();
        }
    }
}
