#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and runs Debian's aapt once over the app's and
# the AARs' resources: R.java for every package and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
overlays=(); pkgs=()
unpack() { # aar file, class output folder, whether its resources count
  local aar=$1 out=$2 res=$3 d="$t/aar-x/$(basename "$1" .aar)"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1 || true; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1 || true; fi
  done
  if [ "$res" = no ]; then return 0; fi
  if [ -d "$d/res" ]; then overlays+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for a in "$t"/aars/main/*.aar; do unpack "$a" "$t/classes" yes; done
for a in "$t"/aars/test/*.aar; do
  if [ -f "$a" ]; then unpack "$a" "$t/test-classes" no; fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
