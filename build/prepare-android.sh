#!/usr/bin/env bash
# Prepares what Maven can't: the Cordova framework and dialogs plug-in sources and the MobileFirst
# hybrid jar (npm), the classes and res/ of each AAR, and R plus the resource package made by
# Debian's aapt.
# Usage: prepare-android.sh <build directory>
set -euo pipefail
T=$(readlink -f "$1")
ROOT=$(cd "$(dirname "$0")/.." && pwd)
DEPS="$ROOT/.deps"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

# 1. npm packages (fetched once, never committed)
mkdir -p "$DEPS"
(
  flock 9
  if [ ! -d "$DEPS/cordova-android/framework/src" ]; then
    tmp=$(mktemp -d)
    (cd "$tmp" && npm pack --silent cordova-android@13.0.0 >/dev/null && tar xzf cordova-android-*.tgz)
    rm -rf "$DEPS/cordova-android" && mv "$tmp/package" "$DEPS/cordova-android" && rm -rf "$tmp"
  fi
  if [ ! -f "$DEPS/cordova-plugin-mfp/src/android/libs/ibmmobilefirstplatformfoundation.jar" ]; then
    tmp=$(mktemp -d)
    (cd "$tmp" && npm pack --silent cordova-plugin-mfp@8.0.2024082705 >/dev/null && tar xzf cordova-plugin-mfp-*.tgz)
    rm -rf "$DEPS/cordova-plugin-mfp" && mv "$tmp/package" "$DEPS/cordova-plugin-mfp" && rm -rf "$tmp"
  fi
  # MobileFirst's WLCustomDialog extends this plug-in's Notification; its source goes where a
  # Cordova CLI build puts it (plugin.xml's target-dir)
  if [ ! -f "$DEPS/cordova-plugin-dialogs/src/org/apache/cordova/dialogs/Notification.java" ]; then
    tmp=$(mktemp -d)
    (cd "$tmp" && npm pack --silent cordova-plugin-dialogs@2.0.2 >/dev/null && tar xzf cordova-plugin-dialogs-*.tgz)
    mkdir -p "$tmp/package/src/org/apache/cordova/dialogs" && mv "$tmp/package/src/android/"*.java "$tmp/package/src/org/apache/cordova/dialogs/"
    rm -rf "$DEPS/cordova-plugin-dialogs" && mv "$tmp/package" "$DEPS/cordova-plugin-dialogs" && rm -rf "$tmp"
  fi
) 9>"$DEPS/.lock"

# 2. AAR classes onto the class path, AAR res/ for aapt
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"
res_args=()
pkgs=(com.daldarel.mpocketapp com.valdenix.sdk)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$T/aar-x/$name"
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$x/res" ]; then
      # Debian's aapt predates some forms newer AARs use: drop what it can't read
      grep -rlE '<macro|<id |android:lStar|android:fontVariationSettings' "$x/res" 2>/dev/null | while read -r f; do
        sed -i -E '/<macro /d; /android:lStar/d; /fontVariationSettings/d; s#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' "$f"; done || true
      grep -rl '<attr format="[^"]*" name="android:' "$x/res" 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'  || true
      # framework-res.apk is API 29: resources for API 30 and later name attributes it lacks
      find "$x/res" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
      # forward @id references in layouts: declare them where they are used
      find "$x/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      python3 "$ROOT/build/dedupe-styleables.py" "$x/res"
    fi
  fi
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res_args+=(-S "$x/res")
  p=$(grep -oE 'package="[^"]+"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
# test-only AARs (Robolectric's androidx.test) go onto the test class path
mkdir -p "$T/test-classes"
for aar in "$T"/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$T/aar-x/test-$(basename "$aar" .aar).jar" 2>/dev/null || continue
  unzip -qo "$T/aar-x/test-$(basename "$aar" .aar).jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
unzip -qo "$DEPS/cordova-plugin-mfp/src/android/libs/ibmmobilefirstplatformfoundation.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true

# 3. Assets: the app's own and the MobileFirst web client
rm -rf "$T/assets" && mkdir -p "$T/assets"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$T/assets/"
# cordova.js, and the mfp plug-in's web client where a Cordova CLI build puts them
W="$T/assets/www" MFP="$DEPS/cordova-plugin-mfp"
cp "$DEPS/cordova-android/templates/project/assets/www/cordova.js" "$W/"
cp -r "$MFP/www/worklight/." "$MFP/src/android/assets/www/worklight/." "$W/plugins/cordova-plugin-mfp/worklight/"
{ echo 'cordova.define("cordova-plugin-mfp.mfp", function(require, exports, module) {'; cat "$MFP/bootstrap.js"; echo '});'; } \
  > "$W/plugins/cordova-plugin-mfp/bootstrap.js"
echo "var WL_CHECKSUM = {\"checksum\":$(cat $(find "$ROOT/src/main/assets/www" -type f | sort) | cksum | cut -d' ' -f1),\"date\":0,\"machine\":\"build\"};" \
  > "$W/plugins/cordova-plugin-mfp/worklight/checksum.js"

# 4. R and the resource package
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.jalvovik.IDBI$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res_args[@]}" \
  -A "$T/assets" -I "$FRAMEWORK_RES" -F "$T/resources.ap_" \
  -J "$T/generated-sources/r" --extra-packages "$extra"
python3 "$ROOT/build/restore-new-attrs.py" "$T/generated-sources/r"

# 5. Where Robolectric finds them
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.jalvovik.IDBI
PROPS
