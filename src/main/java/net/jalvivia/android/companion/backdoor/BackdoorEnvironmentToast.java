/*
 * Reads the environment name from remote config's internal namespace on a background thread and
 * shows a long toast describing it on the main thread. The first value read is stored as the
 * running environment, and each later value is compared against it. A raw value may have the form
 * label+key. The key picks a known style for PROD or LOCAL; any other key shows the label, or the
 * key itself, in a default color. When the current value differs from the first one, the toast
 * also names the configured environment and asks for a restart.
 */
package net.jalvivia.android.companion.backdoor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

import net.jalvivia.remoteconfig.RemoteConfig;

public class BackdoorEnvironmentToast {

    public final RemoteConfig remoteConfig;
    public final Context context;
    // first environment read; later reads are compared against it
    public String configuredEnvironment;

    public BackdoorEnvironmentToast(RemoteConfig remoteConfig, Context context) {
        this.remoteConfig = remoteConfig;
        this.context = context;
    }

    /**
     * Toasts must be shown on the main thread, while fetchEnvironment runs on a worker thread, so
     * the call is posted to the main looper.
     */
    private void showOnMainThread(String environment) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showToast(environment));
    }

    private void fetchEnvironment() {
        String env = remoteConfig.forNamespace("__internal__").getString("environment_name");
        // Only the first read sets the running environment, even when that read returns null;
        // later reads never overwrite it.
        if (configuredEnvironment == null) configuredEnvironment = env;
        // A null value shows no toast.
        if (env == null) return;
        showOnMainThread(env);
    }

    public void checkEnvironment() {
        // Runs the remote config read on a new thread rather than on the caller's thread.
        new Thread(() -> fetchEnvironment()).start();
    }

    /**
     * Splits on a literal plus sign, escaped because split takes a regex. For example,
     * "Staging+QA" gives label "Staging" and key "QA", while "PROD" gives a null label and key
     * "PROD"; parts after the second are ignored.
     */
    public final ParsedEnvironment parseEnvironment(String raw) {
        String label = null;
        String key = raw;
        String[] split = raw.split("\\+");
        if (split.length >= 2) {
            label = split[0];
            key = split[1];
        }
        return new ParsedEnvironment(label, key);
    }

    /**
     * Matches only the key, exactly and case-sensitively. For example, "Live+PROD" still shows
     * "Production" in red, and "Staging+QA" shows "Staging" in dark blue.
     */
    public final EnvironmentStyle toStyle(ParsedEnvironment parsed) {
        int foreground;
        String label;
        if ("PROD".equals(parsed.key)) {
            foreground = 0xFFC60B2E; // red
            label = "Production";
        } else if ("LOCAL".equals(parsed.key)) {
            foreground = 0xFFED147D; // pink
            label = "Local";
        } else {
            label = parsed.label != null ? parsed.label : parsed.key;
            foreground = 0xFF1F2F49; // dark blue
        }
        return new EnvironmentStyle(foreground, label);
    }

    /**
     * Both values go through the same parse and style. The message also receives the raw current
     * string so build can compare it with the first value read.
     */
    public final void showToast(String currentEnvironment) {
        EnvironmentStyle requestedStyle = toStyle(parseEnvironment(currentEnvironment));
        EnvironmentStyle runningStyle = toStyle(parseEnvironment(configuredEnvironment));
        EnvironmentMessage message = new EnvironmentMessage(currentEnvironment, requestedStyle, runningStyle);
        CharSequence text = message.build();
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public class EnvironmentStyle {
        public String label;
        public int color;
        public EnvironmentStyle(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public class ParsedEnvironment {
        public String label;
        public String key;
        public ParsedEnvironment(String label, String key) {
            this.label = label;
            this.key = key;
        }
    }

    /**
     * A non-static inner class, so build can read the outer configuredEnvironment.
     */
    public class EnvironmentMessage {

        public String environment;
        public EnvironmentStyle runningStyle;
        public EnvironmentStyle requestedStyle;
        public SpannableString spannableText;
        public String text;

        public EnvironmentMessage(String environment, EnvironmentStyle requestedStyle, EnvironmentStyle runningStyle) {
            this.environment = environment;
            this.requestedStyle = requestedStyle;
            this.runningStyle = runningStyle;
        }

        /**
         * Colors and bolds the first occurrence of the label. text and spannableText must already
         * be assigned, which build does before calling it. When both labels are equal, both calls
         * style the same first occurrence on the running line.
         */
        public final void colorLabel(EnvironmentStyle env) {
            int runningLabelIndex = text.indexOf(env.label);
            spannableText.setSpan(new ForegroundColorSpan(env.color), runningLabelIndex, runningLabelIndex + env.label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new StyleSpan(Typeface.BOLD), runningLabelIndex, runningLabelIndex + env.label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpannableString build() {
            // Compares raw strings, so "Live+PROD" and "PROD" count as different even though both
            // show as Production.
            if(environment.equals(configuredEnvironment)) {
                text = "Running on: " + runningStyle.label;
                spannableText = new SpannableString(text);
                colorLabel(runningStyle);
            } else {
                text = "Running on: " + runningStyle.label
                        + "\nBut configure as " + requestedStyle.label
                        + "\nRestart the app";
                spannableText = new SpannableString(text);
                colorLabel(runningStyle);
                colorLabel(requestedStyle);
                // Bolds the restart instruction, which appears only in the mismatch message.
                int restartAppTextLabelIndex = text.indexOf("Restart the app");
                spannableText.setSpan(new StyleSpan(Typeface.BOLD), restartAppTextLabelIndex, restartAppTextLabelIndex + "Restart the app".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Sets center paragraph alignment starting at the first character so the toast lines
            // are centered.
            spannableText.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    text.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            return spannableText;
        }
    }
}
