/*
 * Collects an ordered list of segments, each an icon, a character or a text string, together with
 * a typeface, and turns them into IconDrawable spans based on one template. The append methods add
 * to the list and return this so calls can be chained. build() then produces one drawable per
 * segment, in the order the segments were appended.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Pair;

import java.util.ArrayList;

public class SpanBuilder {
    /**
     * Each pair holds the payload first and its typeface second; icon segments carry a null
     * typeface.
     */
    public ArrayList<Pair<Object, Typeface>> segments;
    public IconDrawable template;

    public SpanBuilder(IconDrawable template) {
        segments = new ArrayList<>();
        this.template = template;
    }

    public IconDrawable[] build() {
        // The array length equals the segment count, and a segment whose payload is null matches
        // no branch, so its slot stays null.
        IconDrawable[] spans = new IconDrawable[segments.size()];
        for (int i=0; i < segments.size(); i++) {

            Pair<Object, Typeface> pair = segments.get(i);
            if (pair.first instanceof Icon) {

                // Each slot starts from its own clone() of the template, with the payload type
                // choosing which setter is called.
                spans[i] = template.clone().setIcon((Icon) pair.first);
            } else if (pair.first instanceof Character) {

                spans[i] = template.clone().setIconChar((Character) pair.first, pair.second);
            } else if (pair.first instanceof String) {

                spans[i] = template.clone().setIconText((String) pair.first, pair.second);
            }
        }
        return spans;
    }

    public SpanBuilder appendIcon(Icon icon) {
        segments.add(Pair.create(icon, null));
        return this;
    }

    public SpanBuilder appendChar(Character c) {
        // The one-argument appenders default to Typeface.DEFAULT.
        return appendChar(c, Typeface.DEFAULT);
    }

    public SpanBuilder appendChar(Character c, Typeface typeFace) {
        segments.add(Pair.create(c, typeFace));
        return this;
    }

    public SpanBuilder appendText(String s) {
        return appendText(s, Typeface.DEFAULT);
    }

    public SpanBuilder appendText(String s, Typeface typeFace) {
        segments.add(Pair.create(s, typeFace));
        return this;
    }
}
