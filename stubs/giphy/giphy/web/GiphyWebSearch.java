// Stand-in for the Giphy web API (search and lookup by id), which the app reaches over the network: computes results from the query, no network; each GIF's image is a plain one-colour picture carried in its address (a data: URL).
package giphy.web;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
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

    private static final int WIDTH = 16;
    private static final int HEIGHT = 12;

    /** A GIF of one colour: 3-bit LZW codes, a clear code (4) before every two pixels keeps them 3 bits wide; 5 ends. */
    static byte[] placeholder(int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('8'); out.write('9'); out.write('a');
        writeShort(out, WIDTH);
        writeShort(out, HEIGHT);
        out.write(0x80); out.write(0); out.write(0);
        out.write(rgb >> 16 & 0xff); out.write(rgb >> 8 & 0xff); out.write(rgb & 0xff); out.write(0); out.write(0); out.write(0);
        out.write(0x2c); writeShort(out, 0); writeShort(out, 0); writeShort(out, WIDTH); writeShort(out, HEIGHT); out.write(0);
        out.write(2);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int bits = 0;
        int count = 0;
        for (int pixel = 0; pixel <= WIDTH * HEIGHT; pixel++) {
            int[] codes = pixel == WIDTH * HEIGHT ? new int[] {5} : pixel % 2 == 0 ? new int[] {4, 0} : new int[] {0};
            for (int code : codes) {
                bits |= code << count;
                count += 3;
                while (count >= 8) { data.write(bits & 0xff); bits >>= 8; count -= 8; }
            }
        }
        if (count > 0) data.write(bits);
        byte[] lzw = data.toByteArray();
        for (int from = 0; from < lzw.length; from += 255) {
            int length = Math.min(255, lzw.length - from);
            out.write(length);
            out.write(lzw, from, length);
        }
        out.write(0);
        out.write(0x3b);
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write(value >> 8 & 0xff);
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
