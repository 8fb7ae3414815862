#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin:copy-dependencies has copied every AAR to target/aar-files/.
#  1. merges each AAR's classes.jar (+ libs/*.jar) into target/classes, so that
#     kotlinc, javac and surefire all see them (target/classes is on every class path);
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res/ -> R.java for the
#     app package and for every AAR package that has resources, and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}; PKG=${3:?app package}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aars; CLASSES=$OUT/classes; GEN=$OUT/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$CLASSES" "$GEN" "$OUT/test-classes/com/android/tools"

# 0. unzip each target/aar-files/X.aar -> target/aars/X/
mkdir -p "$AARS"
for f in "$OUT"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  # names carry versions: unzip each once
  if [ ! -d "$AARS/$n" ]; then
    case "$n" in
      # built on the pre-AndroidX support library: Jetifier rewrites classes and res to AndroidX
      dagger-android-support-*|ahbottomnavigation-*|material-calendarview-*)
        java -cp "$OUT/jetifier-cp/*" "$BASE/tools/Jetify.java" "$f" "$OUT/jetified-$n.aar" 2>/dev/null
        unzip -qo "$OUT/jetified-$n.aar" -d "$AARS/$n";;
      *) unzip -qo "$f" -d "$AARS/$n";;
    esac
  fi
done
for d in "$AARS"/*/; do n=$(basename "$d"); [ -f "$OUT/aar-files/$n.aar" ] || rm -rf "$d"; done

# 1. AAR classes -> target/classes (skip if already done for this set of AARs)
stamp=$OUT/aars.classes.stamp
list=$(cd "$AARS" && ls -d */ | sort | tr '\n' ' ')
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ]; then
  for d in "$AARS"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
    done
  done
  rm -rf "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/module-info.class" "$CLASSES/META-INF/versions"
  echo "$list" > "$stamp"
fi

# 2. aapt: app res first (wins), then each AAR's res
# the app's res, staged: aapt1 does not see an id that a layout declares (@+id) after its first use (@id), as aapt2 does
APPRES=$OUT/app-res; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
find "$APPRES" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' \) -exec sed -i -e 's#"@id/#"@+id/#g' {} +
resargs=(-S "$APPRES"); pkgs=()
KNOWN=$OUT/framework-attrs.txt
aapt dump resources "$FRAMEWORK" | grep -oE ' android:attr/[A-Za-z_0-9]+' | sed 's# android:attr/##' | LC_ALL=C sort -u > "$KNOWN"
FILTERED=$OUT/aar-res
rm -rf "$FILTERED"; mkdir -p "$FILTERED"
for d in "$AARS"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # copy, dropping what API-29 aapt cannot link (see RECIPE.md: filter rules)
    cp -r "$d/res" "$FILTERED/$n"
    bash "$BASE/tools/filter-res.sh" "$FILTERED/$n" "$KNOWN"
    resargs+=(-S "$FILTERED/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# assets merged as the Android build merges them: every AAR's, then the app's (which win)
ASSETS=$OUT/merged-assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "$AARS"/*/; do [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"; done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${resargs[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_" \
  --custom-package "$PKG" --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version 29

# BuildConfig, as the Android build writes it (the app reads BUILD_TYPE)
mkdir -p "$GEN/${PKG//.//}"
cat > "$GEN/${PKG//.//}/BuildConfig.java" <<JAVA
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG";
  public static final String BUILD_TYPE = "debug";
}
JAVA

# 3. Robolectric binary-resources config
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: $(ls "$AARS" | wc -l) AARs, R for $PKG + ${#pkgs[@]} library packages"
