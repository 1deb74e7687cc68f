/*
 * Adapts TextTranslator to work one code point at a time, with subclasses reporting whether they
 * wrote output for the code point at the current index.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public abstract class CodePointTranslator extends TextTranslator {
	
	@Override
	public final int translate(CharSequence input, int index, Writer out)
			throws IOException {
		return translateCodePoint(Character.codePointAt(input, index), out) ? 1 : 0;
	}
	
	public abstract boolean translateCodePoint(int codepoint, Writer out) throws IOException;

}
