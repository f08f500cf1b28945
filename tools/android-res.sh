#!/bin/bash
# Extracts the AARs that maven-dependency-plugin copied to target/aar, then runs Debian's aapt
# to make R (app package plus one per library package with resources) and target/resources.ap_,
# and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
for f in $AAR/*.aar; do
  d=${f%.aar}
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
    touch "$d/AndroidManifest.xml"
    [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C "$PWD" AndroidManifest.xml)
  fi
done
RES="-S src/main/res"
ASSETS=""
PKGS=""
for d in $AAR/*/; do
  d=${d%/}
  [ "$(basename "$d")" = monitor ] && continue
  [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && ASSETS="$ASSETS -A $d/assets"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
PKGS="${PKGS#:}:com.quasano.lib.colorpicker"
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ $ASSETS \
  --extra-packages "$PKGS"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.galdanex.core
P
