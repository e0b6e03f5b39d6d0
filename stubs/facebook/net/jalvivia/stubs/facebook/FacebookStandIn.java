// Stand-in for Facebook's side of sign-in and of the Graph API (albums and photos): the account a test sets, answered in process; nobody can sign in until a test sets one.
package net.jalvivia.stubs.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookStandIn {

    /** A photo as Facebook serves it: where its image is and how wide it is. */
    public static final class Photo {
        final String url;
        final int width;

        public Photo(String url, int width) {
            this.url = url;
            this.width = width;
        }
    }

    /** A person who can sign in: the permissions they accept when asked, their albums and the photos they are in. */
    public static final class Account {
        final String userId;
        final Set<String> accepted;
        final Map<String, List<Photo>> albums = new LinkedHashMap<>();
        final List<Photo> photosOfMe = new ArrayList<>();

        Account(String userId, Set<String> accepted) {
            this.userId = userId;
            this.accepted = accepted;
        }

        public Account album(String name, Photo... photos) {
            albums.put(name, new ArrayList<>(Arrays.asList(photos)));
            return this;
        }

        public Account photosOfMe(Photo... photos) {
            photosOfMe.addAll(Arrays.asList(photos));
            return this;
        }
    }

    private static Account account;
    private static final Map<String, Account> issuedTokens = new HashMap<>();

    private FacebookStandIn() {
    }

    /** The person the next sign-in reaches, accepting only the permissions named. */
    public static synchronized Account signInAs(String userId, String... acceptedPermissions) {
        account = new Account(userId, new HashSet<>(Arrays.asList(acceptedPermissions)));
        return account;
    }

    /** Nobody can sign in, no token stands. */
    public static synchronized void reset() {
        account = null;
        issuedTokens.clear();
        AccessToken.setCurrentAccessToken(null);
    }

    /** A sign-in asking for the permissions given: the token becomes the current one. */
    public static synchronized AccessToken logIn(Collection<String> permissions) {
        if (account == null) throw new FacebookException("Facebook sign-in is not available");
        Set<String> granted = new HashSet<>();
        Set<String> declined = new HashSet<>();
        for (String permission : permissions) (account.accepted.contains(permission) ? granted : declined).add(permission);
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), granted, declined,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
        issuedTokens.put(token.getToken(), account);
        AccessToken.setCurrentAccessToken(token);
        return token;
    }

    /** Answers "me/albums", "me/photos" and "{album id}/photos" for the token's account. */
    public static synchronized GraphResponse graph(AccessToken token, String path, Bundle parameters) {
        Account owner = token == null || token.isExpired() ? null : issuedTokens.get(token.getToken());
        if (owner == null) return error("Invalid OAuth access token");
        boolean photosAllowed = token.getPermissions().contains("user_photos");
        Set<String> fields = new HashSet<>(Arrays.asList(
                (parameters == null || parameters.getString("fields") == null ? "" : parameters.getString("fields")).split(",")));
        try {
            JSONArray data = new JSONArray();
            List<String> names = new ArrayList<>(owner.albums.keySet());
            if (path.equals("me/albums")) {
                for (int i = 0; photosAllowed && i < names.size(); i++) {
                    data.put(new JSONObject().put("id", albumId(owner, i)).put("name", names.get(i)));
                }
            } else if (path.equals("me/photos")) {
                if (photosAllowed) photos(owner.photosOfMe, fields, data);
            } else if (path.endsWith("/photos")) {
                String id = path.substring(0, path.length() - "/photos".length());
                int index = -1;
                for (int i = 0; i < names.size(); i++) if (albumId(owner, i).equals(id)) index = i;
                if (index < 0 || !photosAllowed) return error("Object with ID '" + id + "' does not exist or cannot be loaded");
                photos(owner.albums.get(names.get(index)), fields, data);
            } else {
                return error("Unknown path components: /" + path);
            }
            // Only a "data" array is answered, holding every item at once; Graph API list
            // responses also carry a "paging" object and may split results over pages.
            return new GraphResponse(new JSONObject().put("data", data), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The id is the user id plus the album's 1-based position, so user "u1"'s second album is
     * "u1_album_2" and reordering albums changes the ids; Graph API object ids are numeric
     * strings.
     */
    private static String albumId(Account owner, int index) {
        return owner.userId + "_album_" + (index + 1);
    }

    private static void photos(List<Photo> photos, Set<String> fields, JSONArray data) throws JSONException {
        for (Photo photo : photos) {
            // Two photos with the same url get the same id here; Graph API photo ids are distinct
            // numeric strings.
            JSONObject item = new JSONObject().put("id", "photo_" + photo.url.hashCode());
            if (fields.contains("picture")) item.put("picture", photo.url);
            if (fields.contains("images")) item.put("images", new JSONArray().put(new JSONObject().put("width", photo.width).put("source", photo.url)));
            data.put(item);
        }
    }

    private static GraphResponse error(String message) {
        return new GraphResponse(null, new FacebookRequestError(message));
    }
}
