#!/usr/bin/env bash
# Builds the Android side of the Maven build without an Android SDK:
# unzips the AAR dependencies (classes onto the class path, res for aapt), runs Debian's aapt
# to make R.java for the app and each library package plus the resource APK Robolectric reads,
# and writes Robolectric's test_config.properties.
set -euo pipefail
base=${1:-.}
cd "$base"
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

aapt1_compat() { # rewrite the few aapt2-only forms in AAR res so aapt v1 accepts them
  local res=$1
  find "$res" -path '*/values*/*.xml' -exec perl -0pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr) format="[^"]*" (name="android:[^"]*")/$1 $2/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
}

packages=()
res_dirs=()
for scope in main test; do
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      [ -d "$dir/res" ] && aapt1_compat "$dir/res"
      out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$out"
      done
      touch "$dir"
    fi
    if [ "$scope" = main ]; then
      pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
      if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$pkg")
        [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
      fi
    fi
  done
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" \
  --custom-package com.cyrevo.PointBlank.CompanionApp.ph \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.cyrevo.PointBlank.CompanionApp.ph
PROPS
