// Stand-in for a media library's manifest parser (obfuscated name i1.h): reads up to the root tag.
package i1;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class h {
    private final String baseUri;

    public h(String baseUri) {
        this.baseUri = baseUri;
    }

    public c_2 e(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.nextTag();
        return new c_2(baseUri, parser.getName());
    }
}
