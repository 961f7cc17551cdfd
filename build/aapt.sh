#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied every AAR into target/aars/{main,test}/<artifact>-<version>.aar.
#  - unzips each AAR (classes.jar, libs/, res/, AndroidManifest.xml, R.txt) next to it
#  - puts each AAR's classes.jar (and libs/*.jar) onto the class path by unzipping them into
#    target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  - runs Debian's aapt (v10) once: R.java for the app package and for every AAR package,
#    and the resource apk (target/app.ap_) that Robolectric loads.
# Needs only the apt packages aapt and android-framework-res.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
TARGET=${1:-$BASE/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

for aar in "$TARGET"/aars/*/*.aar; do
  [ -f "$aar" ] || continue
  rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
done
# aapt2-only syntax that aapt 1 rejects ("Found tag id where item is expected"):
# <id name="x"/> in values -> <item type="id" name="x"/>
find "$TARGET"/aars/main -path '*/res/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
# framework attributes newer than API 29 (framework-res.apk of aapt 10) that AARs reference:
# drop them from declare-styleables and from resource xml (androidx.core >= 1.7: android:lStar, API 31).
# R.java gets an alias for the dropped styleable index further down.
NEW_ATTRS='lStar'
find "$TARGET"/aars/main -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e "s#<attr name=\"android:($NEW_ATTRS)\" */>##g" \
  -e "s#android:($NEW_ATTRS)=\"[^\"]*\"##g" {} +

unzip_classes() { # $1 = dir of unpacked AARs, $2 = class output dir
  mkdir -p "$2"
  for aar in "$1"/*/; do
    [ -d "$aar" ] || continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  return 0
}
unzip_classes "$TARGET/aars/main" "$TARGET/classes"
unzip_classes "$TARGET/aars/test" "$TARGET/test-classes"

# resource dirs and packages of the main AARs
RES_ARGS=() PKGS=()
for aar in "$TARGET"/aars/main/*/; do aar=${aar%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then RES_ARGS+=(-S "$aar/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx cszy.dsxyy.lkizds | paste -sd: -)

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN" && mkdir -p "$GEN"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$TARGET/app.ap_"

# androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar: alias it to the
# app-namespace ColorStateListItem_lStar index (same meaning on API < 31) in every generated R.java
{ grep -rl 'int ColorStateListItem_lStar = ' "$GEN" || true; } | xargs -r sed -i -E \
  's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
