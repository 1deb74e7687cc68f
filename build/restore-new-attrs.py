"""Gives back to each generated R.java the styleable entries for framework attributes newer than
Debian's framework-res (API 29), which prepare-android.sh strips from the AARs' res/ so aapt can
read them. AAR classes (androidx.core's ColorStateListInflaterCompat, FontResourcesParserCompat)
read R.styleable.<name>_android_<attr>; the attribute ids are those of API 31+.
Usage: restore-new-attrs.py <generated R source root>"""
import os, re, sys

NEW = {('ColorStateListItem', 'lStar'): 0x01010647, ('FontFamilyFont', 'fontVariationSettings'): 0x01010570}

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f != 'R.java':
            continue
        path = os.path.join(root, f)
        text = open(path, encoding='utf-8').read()
        changed = False
        for (styleable, attr), value in NEW.items():
            field = '%s_android_%s' % (styleable, attr)
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
            if not m or field in text:
                continue
            ids = [x.strip() for x in m.group(1).split(',') if x.strip()]
            array = 'public static final int[] %s = {\n            %s\n        };' % (styleable, ', '.join(ids + ['0x%08x' % value]))
            text = text[:m.start()] + array + '\n        public static final int %s = %d;' % (field, len(ids)) + text[m.end():]
            changed = True
        if changed:
            open(path, 'w', encoding='utf-8').write(text)
