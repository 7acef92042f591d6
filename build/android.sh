#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resource package with Debian's aapt.
# Run by Maven (exec-maven-plugin) in generate-sources, from the project folder; $1 is the app package.
set -euo pipefail
pkg=$1
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes $t/aar/x $t/generated-sources/r $t/android
res_args=() packages=()
for aar in $t/aar/all/*.aar; do
  name=$(basename "$aar" .aar) x=$t/aar/x/$name
  [ -d "$x" ] || unzip -q -o "$aar" -d "$x"
  # AARs only the tests use go to the test class path
  if [ -f "$t/aar/main/$name.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$x/res" ] && [ -s "$x/R.txt" ] && [ "$out" = $t/classes ]; then
    res_args+=(-S "$x/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
  -S src/main/res "${res_args[@]}" --custom-package "$pkg" --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/android/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/android/resources.ap_
android_custom_package=$pkg
PROPS
