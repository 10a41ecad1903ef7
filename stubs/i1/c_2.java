// Stand-in for a media library's parsed manifest (obfuscated name i1.c_2): its base uri and root tag.
package i1;

public class c_2 {
    public final String a;
    public final String b;

    public c_2(String baseUri, String rootTag) {
        this.a = baseUri;
        this.b = rootTag;
    }
}
