#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the jars and AARs of target/libs into target/classes,
# makes R for the app and each library with Debian's aapt, and tells Robolectric where it all is.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar"
res=()
pkgs=()
for f in "$t"/libs/*; do
  case $f in
    *.jar) unzip -qo "$f" -d "$t/classes" ;;
    *.aar)
      d=$t/aar/$(basename "$f" .aar)
      rm -rf "$d" && unzip -qo "$f" -d "$d"
      if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
      fi ;;
  esac
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res[@]}" -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.dalvavio.snacksrecipes
PROPS
