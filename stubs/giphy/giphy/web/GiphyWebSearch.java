// Stand-in for the Giphy web API (search and lookup by id), which the app reaches over the network: computes results from the query, no network; each GIF's image is a plain one-colour picture carried in its address (a data: URL).
package giphy.web;

import android.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GiphyWebSearch {
    /** One GIF of the stand-in: its id and the address of its image. */
    public static final class Gif {
        public final String id;
        public final String url;

        Gif(String id) {
            this.id = id;
            this.url = "data:image/gif;base64," + Base64.encodeToString(placeholder(0x404040 + (id.hashCode() & 0x7f7f7f)), Base64.NO_WRAP);
        }
    }

    /** A one-pixel GIF of the given colour: its palette's first entry, the one pixel an LZW clear, index 0, end. */
    static byte[] placeholder(int rgb) {
        return new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0, 0, 0,
            0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
    }

    private final String apiKey;

    public GiphyWebSearch(String apiKey) {
        this.apiKey = apiKey;
    }

    /** One GIF per word of the query; nothing without an API key or a word. */
    public List<Gif> search(String query) {
        List<Gif> gifs = new ArrayList<>();
        if (apiKey == null || apiKey.isEmpty() || query == null) return gifs;
        for (String word : query.toLowerCase(Locale.ROOT).split("\\W+")) {
            if (!word.isEmpty()) gifs.add(new Gif(word));
        }
        return gifs;
    }

    public Gif byId(String id) {
        return apiKey == null || apiKey.isEmpty() || id == null || id.isEmpty() ? null : new Gif(id);
    }
}
