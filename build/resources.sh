#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of each AAR in target/aar on the class paths,
# compiles src/main/res with the AARs' resources through Debian's aapt into the resources apk that
# Robolectric loads and the R classes of the libraries, and points Robolectric at them.
set -euo pipefail
t=target; gen=$t/generated-sources/r
rm -rf "$t/aar-x" "$gen"; mkdir -p "$t/aar-x" "$gen" "$t/classes" "$t/assets" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aar/*/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  # androidx.test's classes serve the tests alone
  case $a in */monitor-*) out=$t/test-classes;; *) out=$t/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -d "$d/res" ]; then
    # aapt v1 takes ids only as items
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"[^>]*>/<item type="id" name="\1"\/>/g'
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"); fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/shop.ap_"
# the committed R classes stay
rm -f "$gen/org/quavalor/shop/R.java" "$gen/androidx/cardview/R.java"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" "android_merged_assets=$PWD/$t/assets" \
  "android_resource_apk=$PWD/$t/shop.ap_" "android_custom_package=org.quavalor.shop" \
  > "$t/test-classes/com/android/tools/test_config.properties"
