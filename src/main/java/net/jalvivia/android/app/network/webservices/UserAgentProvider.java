/*
 * Builds a user-agent string from the JVM's http.agent property when it is set, then the calling
 * library's name and version, then the app's display name and version. For example, with no system
 * agent, library "lib" at "1.2" and an app named "App" at "3.0", the result is "lib/1.2 App/3.0".
 */
package net.jalvivia.android.app.network.webservices;

import android.content.res.Resources;

import net.jalvivia.android.api.xl.UserAgentBuilder;
import net.jalvivia.android.common.components.ComponentStrings;

public class UserAgentProvider implements UserAgentBuilder {

    public final Resources resources;
    public final String appVersion;

    public UserAgentProvider(Resources resources, String appVersion) {
        this.resources = resources;
        this.appVersion = appVersion;
    }

    @Override
    public String build(String library, String version) {
        StringBuilder sb = new StringBuilder();
        String systemAgent = System.getProperty("http.agent");
        if (systemAgent != null) {
            sb.append(systemAgent).append(' ');
        }
        sb.append(library).append('/').append(version).append(' ');
        sb.append(resources.getString(ComponentStrings.appName)).append('/').append(appVersion);
        return sb.toString();
    }

}
