// Stand-in for the Lara chat SDK (not served by any registry): shows the configuration it is handed as text.
package net.jalvivia.larasdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class LaraChat {

    private LaraChat() {
    }

    public static View createView(Context context, String configuration) {
        TextView view = new TextView(context);
        view.setText(configuration);
        return view;
    }
}
