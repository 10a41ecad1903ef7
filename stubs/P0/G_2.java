// Stand-in for a media library's constants holder (obfuscated name P0.G_2): the header line separator a.
package P0;

public final class G_2 {
    public static final String a = "\r\n";
}
