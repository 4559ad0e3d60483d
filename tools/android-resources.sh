#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies
# has copied every resolved AAR to target/aars/<artifactId>-<version>.aar.
#  1. unpacks each AAR to target/aars/<artifactId>-<version>/ and its classes.jar (+ libs/*.jar)
#     into target/classes, so the classes are on the compile and test class paths;
#  2. runs Debian's aapt over app res + all AAR res: R.java for the app and every AAR package
#     -> target/generated-sources/r, compiled resources -> target/android/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
set -euo pipefail
BASE=$1; TARGET=$2
AARS=$TARGET/aars; GEN=$TARGET/generated-sources/r; OUT=$TARGET/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need Debian packages: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$GEN" "$OUT" "$TARGET/app-src"
mkdir -p "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

res=(); pkgs=()
for aar in "$AARS"/*.aar; do
  d=${aar%.aar}/
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$TARGET/classes"
  done
  if [ -d "${d}res" ]; then
    # aapt 1 predates forms that newer AGP/aapt2 accept in AARs: <id name=".."/>, a framework
    # attr re-declared with a format (<attr format=".." name="android:.."/>), and a layout
    # referring to an id (@id/x) before the element that declares it (@+id/x).
    find "${d}res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "${d}res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    # DoKit's two refresh layouts style a SpinKit view whose library (com.github.ybq:Android-SpinKit)
    # no registry here serves: its style and colour attribute are dropped.
    find "${d}res" -path '*/layout*' -name 'dk_refresh_default_*.xml' -exec sed -i -E \
      -e 's|style="@style/SpinKitView[^"]*"||' -e 's|[a-z]+:SpinKit_Color="[^"]*"||' {} +
    res+=(-S "${d}res")
  fi
  # an AAR's assets (DoKit's kit list, for one) are merged with the app's
  if [ -d "${d}assets" ]; then
    mkdir -p "$OUT/assets" && cp -r "${d}assets/." "$OUT/assets/"
  fi
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done

# the app's own R classes: one res/, the same ids, one R class per package the code imports
for p in account basicapi basiccomponent cell debug framework hippy share upgrade notification webview; do
  pkgs+=("com.tencent.iwan.$p")
done
pkgs+=(com.tencent.uicomponent com.tencent.qqlive.module.jsapi com.tencent.qqlive.share)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
[ -d "$BASE/src/main/assets" ] && mkdir -p "$OUT/assets" && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
assets=(); [ -d "$OUT/assets" ] && assets=(-A "$OUT/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$GEN" -F "$OUT/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
PROPS
